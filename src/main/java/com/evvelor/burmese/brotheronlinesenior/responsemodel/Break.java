/*
 * Carries two whole numbers read from "two_d" and "three_d". Each is null when its key is absent,
 * and a fractional JSON value in either key makes Gson's parse fail.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Break {

    @SerializedName("two_d")
    @Expose
    private Integer twoD;
    @SerializedName("three_d")
    @Expose
    private Integer threeD;

    public Integer getThreeD() {
        return threeD;
    }

    public void setThreeD(Integer threeD) {
        this.threeD = threeD;
    }

    public Integer getTwoD() {
        return twoD;
    }

    public void setTwoD(Integer twoD) {
        this.twoD = twoD;
    }

}
