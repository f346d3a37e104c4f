/*
 * Gson fills FBetList from a reply holding a status flag and a bet_list array of Bet entries.
 */
package com.evvelor.burmese.brotheronlinesenior.football.respons_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of football bets.
 */
public class FBetList {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This stays null, not empty, when bet_list is missing, so check it before iterating.
     */
    @SerializedName("bet_list")
    @Expose
    private List<Bet> betList = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Bet> getBetList() {
        return betList;
    }
}
