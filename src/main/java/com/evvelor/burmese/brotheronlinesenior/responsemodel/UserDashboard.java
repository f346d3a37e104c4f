/*
 * Holds one user's dashboard row: an email, an amount, pay and receive marks, and a set of win and
 * lose figures, one per game key, which Gson fills from the keys in @SerializedName. Some figures
 * are int and some are Integer, and this changes what an absent value reads as. An int field stays
 * 0 when its key is missing or null, while an Integer field stays null. Callers must null-check
 * the Integer getters before unboxing or adding them.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDashboard {

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * This is an int, so a missing or null win_lose_106 key reads as 0. A 0 therefore cannot tell
     * "no data" from a zero result.
     */
    @SerializedName("win_lose_106")
    @Expose
    private int win_lose_106;

    @SerializedName("bugyi_win_lose")
    @Expose
    private int bugyi_win_lose;

    @SerializedName("poker_win_lose")
    @Expose
    private int poker_win_lose;

    @SerializedName("dt_win_lose")
    @Expose
    private int dt_win_lose;

    @SerializedName("shan_win_lose")
    @Expose
    private int shan_win_lose;

    /**
     * Unlike its int neighbours this is an Integer, so a missing two_d_taiwan_win_lose key gives
     * null, and getTwoDTaiwanWinLose must be null-checked before unboxing.
     */
    @SerializedName("two_d_taiwan_win_lose")
    @Expose
    private Integer twoDTaiwanWinLose;

    /**
     * Separate from glone_win_lose below, which maps its own key to an Integer. This one is an int
     * and reads 0 when its key is absent.
     */
    @SerializedName("glone_china_lose")
    @Expose
    private int glone_china_lose;

    @SerializedName("cock_win_lose")
    @Expose
    private Integer cock_win_lose;

    @SerializedName("slot_win_lose")
    @Expose
    private Integer slotWinLose;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    /**
     * payMark is a String while receiveMark is an Integer, so the two marks arrive as different
     * JSON types and cannot be compared directly.
     */
    @SerializedName("pay_mark")
    @Expose
    private String payMark;
    @SerializedName("receive_mark")
    @Expose
    private Integer receiveMark;

    /**
     * twoDWinLose and threeDWinLose are Integer, so each reads null when its key is missing.
     */
    @SerializedName("two_d_win_lose")
    @Expose
    private Integer twoDWinLose;
    @SerializedName("three_d_win_lose")
    @Expose

    private Integer threeDWinLose;
    /**
     * Read from the key lottery_ball_win_lose; the field and its accessors drop the ball part of
     * the key.
     */
    @SerializedName("lottery_ball_win_lose")
    @Expose
    private Integer lottery_win_lose;

    /**
     * This is an int like the game figures above, so twenty_one_win_lose reads 0 when its key is
     * absent.
     */
    @SerializedName("twenty_one_win_lose")
    @Expose
    private int twenty_one_win_lose;

    @SerializedName("glone_win_lose")
    @Expose
    private Integer glone_win_lose;

    @SerializedName("win_lose_soccer")
    @Expose
    private Integer win_lose_soccer;




    /**
     * Returns null when the reply lacks win_lose_soccer, and unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getWin_lose_soccer() {
        return win_lose_soccer;
    }

    public void setWin_lose_soccer(Integer win_lose_soccer) {
        this.win_lose_soccer = win_lose_soccer;
    }

    public int getWin_lose_106() {
        return win_lose_106;
    }

    public void setWin_lose_106(int win_lose_106) {
        this.win_lose_106 = win_lose_106;
    }

    public Integer getLottery_win_lose() {
        return lottery_win_lose;
    }

    public void setLottery_win_lose(Integer lottery_win_lose) {
        this.lottery_win_lose = lottery_win_lose;
    }

    public int getTwenty_one_win_lose() {
        return twenty_one_win_lose;
    }

    public void setTwenty_one_win_lose(int twenty_one_win_lose) {
        this.twenty_one_win_lose = twenty_one_win_lose;
    }

    public int getBugyi_win_lose() {
        return bugyi_win_lose;
    }

    public void setBugyi_win_lose(int bugyi_win_lose) {
        this.bugyi_win_lose = bugyi_win_lose;
    }

    public int getPoker_win_lose() {
        return poker_win_lose;
    }

    public void setPoker_win_lose(int poker_win_lose) {
        this.poker_win_lose = poker_win_lose;
    }

    public int getDt_win_lose() {
        return dt_win_lose;
    }

    public void setDt_win_lose(int dt_win_lose) {
        this.dt_win_lose = dt_win_lose;
    }

    public int getShan_win_lose() {
        return shan_win_lose;
    }

    public void setShan_win_lose(int shan_win_lose) {
        this.shan_win_lose = shan_win_lose;
    }

    public Integer getTwoDTaiwanWinLose() {
        return twoDTaiwanWinLose;
    }

    public void setTwoDTaiwanWinLose(Integer twoDTaiwanWinLose) {
        this.twoDTaiwanWinLose = twoDTaiwanWinLose;
    }

    public int getGlone_china_lose() {
        return glone_china_lose;
    }

    public void setGlone_china_lose(int glone_china_lose) {
        this.glone_china_lose = glone_china_lose;
    }

    public Integer getGlone_win_lose() {
        return glone_win_lose;
    }

    public void setGlone_win_lose(Integer glone_win_lose) {
        this.glone_win_lose = glone_win_lose;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getPayMark() {
        return payMark;
    }

    public void setPayMark(String payMark) {
        this.payMark = payMark;
    }

    public Integer getReceiveMark() {
        return receiveMark;
    }

    public void setReceiveMark(Integer receiveMark) {
        this.receiveMark = receiveMark;
    }

    public Integer getTwoDWinLose() {
        return twoDWinLose;
    }

    public void setTwoDWinLose(Integer twoDWinLose) {
        this.twoDWinLose = twoDWinLose;
    }

    public Integer getThreeDWinLose() {
        return threeDWinLose;
    }

    public void setThreeDWinLose(Integer threeDWinLose) {
        this.threeDWinLose = threeDWinLose;
    }

    public Integer getSlotWinLose() {
        return slotWinLose;
    }

    public void setSlotWinLose(Integer slotWinLose) {
        this.slotWinLose = slotWinLose;
    }

    public Integer getCock_win_lose() {
        return cock_win_lose;
    }

    public void setCock_win_lose(Integer cock_win_lose) {
        this.cock_win_lose = cock_win_lose;
    }
}
