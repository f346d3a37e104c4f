/*
 * Gson fills BetList from one entry of a bet list; every field is read-only through its getter and
 * is null when its key is missing.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bet of a bet list: the number played, its amount and the balance after it.
 */
public class BetList {
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * amount and balance are Integer while won is a String, so the two numbers need a null check
     * before unboxing and won is compared as text.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("balance")
    @Expose
    private Integer balance;
    /**
     * Date and time are kept as two separate, unparsed strings.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("won")
    @Expose
    private String won;
    @SerializedName("email")
    @Expose
    private String email;

    public String getNumber() {
        return number;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getWon() {
        return won;
    }

    public String getEmail() {
        return email;
    }
}
