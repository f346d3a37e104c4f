/*
 * Gson fills UserLog from one user_log entry; every field is kept as text and exposed only through
 * its getter.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a user's bet log.
 */
public class UserLog {
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * amount and balance are strings here, unlike the Integer fields of BetList, so arithmetic on
     * them needs parsing, which fails on non-numeric text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("won")
    @Expose
    private String won;
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getWon() {
        return won;
    }

    public String getBalance() {
        return balance;
    }
}
