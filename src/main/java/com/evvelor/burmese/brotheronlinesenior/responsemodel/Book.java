/*
 * Maps the same two keys as Betted, but neither field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would leave both null. @SerializedName alone decides the
 * keys, so the m prefix never reaches the JSON.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Book {

    @SerializedName("bet_list")
    private List<BetList> mBetList;
    @SerializedName("status")
    private Boolean mStatus;

    public List<BetList> getBetList() {
        return mBetList;
    }

    public void setBetList(List<BetList> betList) {
        mBetList = betList;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
