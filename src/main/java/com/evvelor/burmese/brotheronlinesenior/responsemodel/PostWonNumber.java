/*
 * Carries a number with an amount, plus a second amount and seven further number strings, which
 * Gson turns into JSON under the keys in @SerializedName. The constructor sets all ten fields at
 * once, and the setters change single ones afterwards.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostWonNumber {
    /**
     * Numbers are held as String, so a value such as "07" keeps its leading zero in the JSON,
     * which an int field would drop.
     */
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * amount and smiliar_amount are int, so they are written even when 0. When reading, a JSON
     * null or an absent key leaves them at 0.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("smiliar_amount")
    @Expose
    private int smiliar_amount;
    /**
     * These are seven fixed fields rather than a list. With fewer values to send, pass null for
     * the rest, and default Gson omits null fields from its output rather than writing them as
     * null.
     */
    @SerializedName("smiliar_no_1")
    @Expose
    private String smiliar_no_1;
    @SerializedName("smiliar_no_2")
    @Expose
    private String smiliar_no_2;
    @SerializedName("smiliar_no_3")
    @Expose
    private String smiliar_no_3;
    @SerializedName("smiliar_no_4")
    @Expose
    private String smiliar_no_4;
    @SerializedName("smiliar_no_5")
    @Expose
    private String smiliar_no_5;
    @SerializedName("smiliar_no_6")
    @Expose
    private String smiliar_no_6;
    @SerializedName("smiliar_no_7")
    @Expose
    private String smiliar_no_7;

    /**
     * Parameters follow the field order: number, amount, smiliar_amount, then smiliar_no_1 through
     * smiliar_no_7.
     */
    public PostWonNumber(String number, int amount, int smiliar_amount, String smiliar_no_1, String smiliar_no_2, String smiliar_no_3, String smiliar_no_4, String smiliar_no_5, String smiliar_no_6, String smiliar_no_7) {
        this.number = number;
        this.amount = amount;
        this.smiliar_amount = smiliar_amount;
        this.smiliar_no_1 = smiliar_no_1;
        this.smiliar_no_2 = smiliar_no_2;
        this.smiliar_no_3 = smiliar_no_3;
        this.smiliar_no_4 = smiliar_no_4;
        this.smiliar_no_5 = smiliar_no_5;
        this.smiliar_no_6 = smiliar_no_6;
        this.smiliar_no_7 = smiliar_no_7;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSmiliar_amount() {
        return smiliar_amount;
    }

    public void setSmiliar_amount(int smiliar_amount) {
        this.smiliar_amount = smiliar_amount;
    }

    public String getSmiliar_no_1() {
        return smiliar_no_1;
    }

    public void setSmiliar_no_1(String smiliar_no_1) {
        this.smiliar_no_1 = smiliar_no_1;
    }

    public String getSmiliar_no_2() {
        return smiliar_no_2;
    }

    public void setSmiliar_no_2(String smiliar_no_2) {
        this.smiliar_no_2 = smiliar_no_2;
    }

    public String getSmiliar_no_3() {
        return smiliar_no_3;
    }

    public void setSmiliar_no_3(String smiliar_no_3) {
        this.smiliar_no_3 = smiliar_no_3;
    }

    public String getSmiliar_no_4() {
        return smiliar_no_4;
    }

    public void setSmiliar_no_4(String smiliar_no_4) {
        this.smiliar_no_4 = smiliar_no_4;
    }

    public String getSmiliar_no_5() {
        return smiliar_no_5;
    }

    public void setSmiliar_no_5(String smiliar_no_5) {
        this.smiliar_no_5 = smiliar_no_5;
    }

    public String getSmiliar_no_6() {
        return smiliar_no_6;
    }

    public void setSmiliar_no_6(String smiliar_no_6) {
        this.smiliar_no_6 = smiliar_no_6;
    }

    public String getSmiliar_no_7() {
        return smiliar_no_7;
    }

    public void setSmiliar_no_7(String smiliar_no_7) {
        this.smiliar_no_7 = smiliar_no_7;
    }
}
