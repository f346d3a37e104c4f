/*
 * Gson fills Bet from one entry of a bet list's JSON, mapping each snake_case key onto a private
 * field. The class is read-only, with one getter per field, and any key absent from the JSON
 * leaves its field null.
 */
package com.evvelor.burmese.brotheronlinesenior.football.respons_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One football bet (one match of it for a Maung bet).
 */
public class Bet {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("team")
    @Expose
    private String team;
    @SerializedName("for_user_show")
    @Expose
    private String forUserShow;
    @SerializedName("bet_type")
    @Expose
    private String betType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * isWon is a string, not a Boolean, so its values are compared as text.
     */
    @SerializedName("is_won")
    @Expose
    private String isWon;
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * maungId is an Integer and is null on an entry without that key; unboxing it into an int
     * would then throw.
     */
    @SerializedName("maung_id")
    @Expose
    private Integer maungId;
    @SerializedName("home_team")
    @Expose
    private String homeTeam;
    @SerializedName("away_team")
    @Expose
    private String awayTeam;
    /**
     * amount arrives as a number while amountAfterResult arrives as text, so comparing or summing
     * the two needs a parse.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("amount_after_result")
    @Expose
    private String amountAfterResult;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getTeam() {
        return team;
    }

    public String getForUserShow() {
        return forUserShow;
    }

    public String getBetType() {
        return betType;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getIsWon() {
        return isWon;
    }

    public String getScore() {
        return score;
    }

    public Integer getMaungId() {
        return maungId;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getAmountAfterResult() {
        return amountAfterResult;
    }
}
