/*
 * BetModel is a plain holder that is filled once through its constructor and then read through
 * getters; it has no setters, so changing a row means building a new instance.
 */
package com.evvelor.burmese.brotheronlinesenior.football.model;

import java.util.List;

/**
 * One row of the football bet list: a Body bet, or the matches of one Maung bet.
 */
public class BetModel {
    private String userId;
    private String time;
    private String betType;
    private String winStatus;
    /**
     * Amounts are stored as text, so any sum or comparison needs parsing first.
     */
    private String betAmount;
    private String afterAmount;
    /**
     * The list passed in is kept as the same reference, with no copy, so later changes to that
     * list show through getSubModelList.
     */
    private List<SubItem> subModelList;

    public BetModel(String userId, String time, String betType, String winStatus, String betAmount, String afterAmount, List<SubItem> subModelList) {
        this.userId = userId;
        this.time = time;
        this.betType = betType;
        this.winStatus = winStatus;
        this.betAmount = betAmount;
        this.afterAmount = afterAmount;
        this.subModelList = subModelList;
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public String getBetType() {
        return betType;
    }

    public String getWinStatus() {
        return winStatus;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public String getAfterAmount() {
        return afterAmount;
    }

    public List<SubItem> getSubModelList() {
        return subModelList;
    }
}
