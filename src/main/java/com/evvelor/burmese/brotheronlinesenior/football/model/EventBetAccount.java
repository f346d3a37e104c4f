/*
 * Gson model holding two percentage values read from the JSON keys body_account_percentage and
 * maung_account_percentage; the accessors only read and write those String fields, with no
 * parsing.
 */
package com.evvelor.burmese.brotheronlinesenior.football.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventBetAccount {
    @Expose
    @SerializedName("body_account_percentage")
    private String bodyAccountPercentage;
    @Expose
    @SerializedName("maung_account_percentage")
    private String maungAccountPercentage;

    public String getBodyAccountPercentage() {
        return bodyAccountPercentage;
    }
    public void setBodyAccountPercentage(String bodyAccountPercentage) {
        this.bodyAccountPercentage = bodyAccountPercentage;
    }
    public String getMaungAccountPercentage() {
        return maungAccountPercentage;
    }
    public void setMaungAccountPercentage(String maungAccountPercentage) {
        this.maungAccountPercentage = maungAccountPercentage;
    }


}
