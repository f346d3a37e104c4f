/*
 * Holds a Gson-decoded reply with a status flag and a list of BetList entries. Both fields stay
 * null when their keys are missing, so callers must null-check before unboxing the flag or
 * iterating the list.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Betted {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("bet_list")
    @Expose
    private List<BetList> betList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<BetList> getBetList() {
        return betList;
    }

    public void setBetList(List<BetList> betList) {
        this.betList = betList;
    }

}
