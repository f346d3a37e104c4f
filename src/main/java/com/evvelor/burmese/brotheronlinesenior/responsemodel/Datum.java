/*
 * Describes one amount moving from one named user to another, with a payment type and each side's
 * total before and remaining after. Gson fills the fields by reflection, while the two name
 * getters pass the stored text through Util.toName. So what those getters return can differ from
 * the stored field and from what Gson would write back on serialization.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.evvelor.burmese.brotheronlinesenior.util.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("from_user_name")
    @Expose
    private String fromUserName;
    @SerializedName("to_user_name")
    @Expose
    private String toUserName;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * The four balance fields are independent values taken from the reply. Nothing here checks
     * that a total before minus or plus the amount equals the total remaining. With an amount of
     * 50 and a before total of 200, the object simply holds whatever remain the server sent.
     */
    @SerializedName("total_before_from_user")
    @Expose
    private Integer totalBeforeFromUser;
    @SerializedName("total_remain_from_user")
    @Expose
    private Integer totalRemainFromUser;
    @SerializedName("total_before_to_user")
    @Expose
    private Integer totalBeforeToUser;
    @SerializedName("total_remain_to_user")
    @Expose
    private Integer totalRemainToUser;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFromUserName() {
        // The member e-mail domain is stripped as everywhere else (Util.toName). A null name throws
        // NullPointerException here, because replace is called without a null check.
        return Util.toName(fromUserName);
    }

    /**
     * The setter stores the name unchanged and only the getter applies Util.toName, so a set
     * followed by a get may not return the same string.
     */
    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    /**
     * Reads the receiver name through the same Util.toName call as the sender getter.
     */
    public String getToUserName() {
        return Util.toName(toUserName);
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getTotalBeforeFromUser() {
        return totalBeforeFromUser;
    }

    public void setTotalBeforeFromUser(Integer totalBeforeFromUser) {
        this.totalBeforeFromUser = totalBeforeFromUser;
    }

    public Integer getTotalRemainFromUser() {
        return totalRemainFromUser;
    }

    public void setTotalRemainFromUser(Integer totalRemainFromUser) {
        this.totalRemainFromUser = totalRemainFromUser;
    }

    public Integer getTotalBeforeToUser() {
        return totalBeforeToUser;
    }

    public void setTotalBeforeToUser(Integer totalBeforeToUser) {
        this.totalBeforeToUser = totalBeforeToUser;
    }

    public Integer getTotalRemainToUser() {
        return totalRemainToUser;
    }

    public void setTotalRemainToUser(Integer totalRemainToUser) {
        this.totalRemainToUser = totalRemainToUser;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
