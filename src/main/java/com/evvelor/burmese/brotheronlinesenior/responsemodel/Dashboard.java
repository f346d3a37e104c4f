/*
 * Gson model for one account record keyed by "id" and "user_id", holding a user_level string, a
 * balance, four point counters and two timestamps. Every field is a wrapper type, so each getter
 * returns null when the reply lacks that key, and unboxing such a value in arithmetic throws
 * NullPointerException.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dashboard {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_level")
    @Expose
    private String userLevel;
    /**
     * The balance and the point counters decode through Gson's Integer adapter. A value with a
     * fraction, such as 100.5, or one beyond the int range fails the whole parse with
     * JsonSyntaxException.
     */
    @SerializedName("balance")
    @Expose
    private Integer balance;
    @SerializedName("buy_point")
    @Expose
    private Integer buyPoint;
    @SerializedName("pay_point")
    @Expose
    private Integer payPoint;
    @SerializedName("withdraw_point")
    @Expose
    private Integer withdrawPoint;
    @SerializedName("receive_point")
    @Expose
    private Integer receivePoint;
    /**
     * The timestamps are kept as the raw strings the server sends. No date parsing happens here,
     * so any formatting is left to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getBuyPoint() {
        return buyPoint;
    }

    public void setBuyPoint(Integer buyPoint) {
        this.buyPoint = buyPoint;
    }

    public Integer getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(Integer payPoint) {
        this.payPoint = payPoint;
    }

    public Integer getWithdrawPoint() {
        return withdrawPoint;
    }

    public void setWithdrawPoint(Integer withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    public Integer getReceivePoint() {
        return receivePoint;
    }

    public void setReceivePoint(Integer receivePoint) {
        this.receivePoint = receivePoint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
