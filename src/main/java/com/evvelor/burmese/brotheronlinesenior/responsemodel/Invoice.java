/*
 * Decodes one settlement record for a senior account: for each game type a net profit and an
 * amount to pay, plus 2D, 3D and slot percentages, gross and actual profit, a remaining point
 * total and a status string. Gson writes the fields directly by reflection, so the getters and
 * setters play no part in parsing. Four getters turn a missing value into zero. Every other
 * wrapper getter hands back null as stored, and no field is computed from another.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoice {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * seniorId ties the record to an account by number only; this class does no lookup with it.
     */
    @SerializedName("senior_id")
    @Expose
    private Integer seniorId;
    /**
     * Integer fields such as this one accept only whole JSON numbers. A value like 1250.5, or one
     * past the int range, makes Gson throw JsonSyntaxException and the whole invoice fails to
     * parse, whereas the Float fields accept fractions.
     */
    @SerializedName("net_profit_2d")
    @Expose
    private Integer netProfit2d;
    @SerializedName("net_profit_3d")
    @Expose
    private Integer netProfit3d;
    /**
     * Percentages are kept as received. Nothing here multiplies a net profit by its percentage, so
     * payFor2d and payFor3d arrive already computed rather than being derived from these.
     */
    @SerializedName("percentage_2d")
    @Expose
    private Integer percentage2d;
    @SerializedName("percentage_3d")
    @Expose
    private Integer percentage3d;
    /**
     * Float keeps amounts with fractions but only about seven significant digits, so a value of
     * 16777217 is held as 16777216.
     */
    @SerializedName("pay_for_2d")
    @Expose
    private Float payFor2d;
    @SerializedName("pay_for_3d")
    @Expose
    private Float payFor3d;
    @SerializedName("gross_profit")
    @Expose
    private Float grossProfit;
    @SerializedName("total_remain_point")
    @Expose
    private Integer totalRemainPoint;
    /**
     * status is a free-form string from the server; no values are checked or enumerated here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Slot figures mix types: the net profit and pay amount are Float while the percentage is
     * Integer.
     */
    @SerializedName("net_profit_slot")
    @Expose
    private Float netProfitSlot;
    @SerializedName("percentage_slot")
    @Expose
    private Integer percentageSlot;
    @SerializedName("pay_for_slot")
    @Expose
    private Float payForSlot;
    @SerializedName("actual_profit")
    @Expose
    private Float actualProfit;
    /**
     * This JSON key has no underscore, unlike the other keys, and must match the server's spelling
     * exactly for the value to be read.
     */
    @Expose
    @SerializedName("luckybonus")
    private Integer luckyBonus;
    @Expose
    @SerializedName("net_profit_china_slot")
    private float net_profit_chinatown;
    @Expose
    @SerializedName("pay_for_china_slot")
    private float pay_for_chinatown;
    /**
     * Both glone amounts are Float wrappers, and their getters return null when the key is absent.
     */
    @Expose
    @SerializedName("net_profit_glone")
    private Float net_profit_glone;
    @Expose
    @SerializedName("pay_for_glone")
    private Float pay_for_glone;
    /**
     * The taiwan net profit is read from a key without a 2d suffix, while its pay amount comes
     * from "pay_for_taiwan_2d".
     */
    @Expose
    @SerializedName("net_profit_taiwan")
    private Integer net_profit_taiwan;
    @Expose
    @SerializedName("pay_for_taiwan_2d")
    private Float pay_for_taiwan_2d;
    @Expose
    @SerializedName("net_profit_shan")
    private Integer net_profit_shan;
    @Expose
    @SerializedName("pay_for_shan")
    private Float pay_for_shan;
    /**
     * The Java names abbreviate to dt while the keys spell out dragon_tiger. Renaming these fields
     * leaves parsing unchanged as long as the annotations stay.
     */
    @Expose
    @SerializedName("net_profit_dragon_tiger")
    private Integer net_profit_dt;
    @Expose
    @SerializedName("pay_for_dragon_tiger")
    private Float pay_for_dt;
    @Expose
    @SerializedName("net_profit_poker")
    private Integer net_profit_poker;
    @Expose
    @SerializedName("pay_for_poker")
    private Float pay_for_poker;
    @Expose
    @SerializedName("net_profit_bugyi")
    private Integer net_profit_bugyi;
    @Expose
    @SerializedName("pay_for_bugyi")
    private Float pay_for_bugyi;
    /**
     * Both keys contain the spelling tweenty, and Gson matches them character for character.
     */
    @Expose
    @SerializedName("net_profit_tweenty_one")
    private Integer net_profit_tweenty_one;
    @Expose
    @SerializedName("pay_for_tweenty_one")
    private Float pay_for_tweenty_one;
    /**
     * No pay amount pairs with this Malay 2D percentage in this class.
     */
    @Expose
    @SerializedName("malay_percentage_2d")
    private Integer malay_percentage_2d;
    @Expose
    @SerializedName("net_profit_lottery_ball")
    private Integer net_profit_lottery_ball;
    @Expose
    @SerializedName("pay_for_lottery_ball")
    private Float pay_for_lottery_ball;
    /**
     * The 106 and lottery ball fields are the only ones whose getters substitute zero for null.
     */
    @Expose
    @SerializedName("net_profit_106")
    private Integer net_profit_106;
    @Expose
    @SerializedName("pay_for_106")
    private Float pay_for_106;
    /**
     * For this pair both amounts are Float, unlike most games, where the net profit is Integer.
     */
    @Expose
    @SerializedName("pay_for_cock")
    private Float pay_for_cock;
    @Expose
    @SerializedName("net_profit_cock")
    private Float net_profit_cock;
    @Expose
    @SerializedName("net_profit_soccer")
    private Integer net_profit_soccer;
    @Expose
    @SerializedName("pay_for_soccer")
    private Float pay_for_soccer;


    public Float getPay_for_soccer() {
        return pay_for_soccer;
    }

    public void setPay_for_soccer(Float pay_for_soccer) {
        this.pay_for_soccer = pay_for_soccer;
    }

    /**
     * Plain getters like this one return null when the key was absent, so int n =
     * getNet_profit_soccer() would throw NullPointerException on unboxing.
     */
    public Integer getNet_profit_soccer() {
        return net_profit_soccer;
    }

    public void setNet_profit_soccer(Integer net_profit_soccer) {
        this.net_profit_soccer = net_profit_soccer;
    }

    /**
     * A reply without "pay_for_106" yields 0f here while the field stays null. Gson's toJson reads
     * fields and skips nulls by default, so it still omits the key.
     */
    public Float getPay_for_106() {
        return pay_for_106==null ? 0f: pay_for_106;
    }

    public void setPay_for_106(Float pay_for_106) {
        this.pay_for_106 = pay_for_106;
    }

    public Integer getNet_profit_106() {
        return net_profit_106== null ? 0 : net_profit_106;
    }

    public void setNet_profit_106(Integer net_profit_106) {
        this.net_profit_106 = net_profit_106;
    }

    public Integer getNet_profit_lottery_ball() {
        return net_profit_lottery_ball ==null ? 0 : net_profit_lottery_ball;
    }

    /**
     * Takes a primitive int that is autoboxed, so this setter cannot put the field back to null,
     * though the getter would map null to 0 anyway.
     */
    public void setNet_profit_lottery_ball(int net_profit_lottery_ball) {
        this.net_profit_lottery_ball = net_profit_lottery_ball;
    }

    public Float getPay_for_lottery_ball() {
        return pay_for_lottery_ball ==null ? 0f : pay_for_lottery_ball;
    }

    public void setPay_for_lottery_ball(Float pay_for_lottery_ball) {
        this.pay_for_lottery_ball = pay_for_lottery_ball;
    }

    public Integer getMalay_percentage_2d() {
        return malay_percentage_2d;
    }

    public void setMalay_percentage_2d(Integer malay_percentage_2d) {
        this.malay_percentage_2d = malay_percentage_2d;
    }

    public Integer getNet_profit_tweenty_one() {
        return net_profit_tweenty_one;
    }

    public void setNet_profit_tweenty_one(Integer net_profit_tweenty_one) {
        this.net_profit_tweenty_one = net_profit_tweenty_one;
    }

    public Float getPay_for_tweenty_one() {
        return pay_for_tweenty_one;
    }

    public void setPay_for_tweenty_one(Float pay_for_tweenty_one) {
        this.pay_for_tweenty_one = pay_for_tweenty_one;
    }

    public Integer getNet_profit_bugyi() {
        return net_profit_bugyi;
    }

    public void setNet_profit_bugyi(Integer net_profit_bugyi) {
        this.net_profit_bugyi = net_profit_bugyi;
    }

    public Float getPay_for_bugyi() {
        return pay_for_bugyi;
    }

    public void setPay_for_bugyi(Float pay_for_bugyi) {
        this.pay_for_bugyi = pay_for_bugyi;
    }

    public Integer getNet_profit_poker() {
        return net_profit_poker;
    }

    public void setNet_profit_poker(Integer net_profit_poker) {
        this.net_profit_poker = net_profit_poker;
    }

    public Float getPay_for_poker() {
        return pay_for_poker;
    }

    public void setPay_for_poker(Float pay_for_poker) {
        this.pay_for_poker = pay_for_poker;
    }

    public Integer getNet_profit_dt() {
        return net_profit_dt;
    }

    public void setNet_profit_dt(Integer net_profit_dt) {
        this.net_profit_dt = net_profit_dt;
    }

    public Float getPay_for_dt() {
        return pay_for_dt;
    }

    public void setPay_for_dt(Float pay_for_dt) {
        this.pay_for_dt = pay_for_dt;
    }

    public Integer getNet_profit_shan() {
        return net_profit_shan;
    }

    public void setNet_profit_shan(Integer net_profit_shan) {
        this.net_profit_shan = net_profit_shan;
    }

    public Float getPay_for_shan() {
        return pay_for_shan;
    }

    public void setPay_for_shan(Float pay_for_shan) {
        this.pay_for_shan = pay_for_shan;
    }

    public Integer getNet_profit_taiwan() {
        return net_profit_taiwan;
    }

    public void setNet_profit_taiwan(Integer net_profit_taiwan) {
        this.net_profit_taiwan = net_profit_taiwan;
    }

    public Float getPay_for_taiwan_2d() {
        return pay_for_taiwan_2d;
    }

    public void setPay_for_taiwan_2d(Float pay_for_taiwan_2d) {
        this.pay_for_taiwan_2d = pay_for_taiwan_2d;
    }

    /**
     * Returns the primitive field, so an invoice whose reply lacked the key reports 0.0 rather
     * than null.
     */
    public float getNet_profit_chinatown() {
        return net_profit_chinatown;
    }

    public void setNet_profit_chinatown(float net_profit_chinatown) {
        this.net_profit_chinatown = net_profit_chinatown;
    }

    public float getPay_for_chinatown() {
        return pay_for_chinatown;
    }

    public void setPay_for_chinatown(float pay_for_chinatown) {
        this.pay_for_chinatown = pay_for_chinatown;
    }

    public Float getNet_profit_glone() {
        return net_profit_glone;
    }

    public void setNet_profit_glone(Float net_profit_glone) {
        this.net_profit_glone = net_profit_glone;
    }

    public Float getPay_for_glone() {
        return pay_for_glone;
    }

    public void setPay_for_glone(Float pay_for_glone) {
        this.pay_for_glone = pay_for_glone;
    }

    public Integer getLuckyBonus() {
        return luckyBonus;
    }

    public void setLuckyBonus(Integer luckyBonus) {
        this.luckyBonus = luckyBonus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSeniorId() {
        return seniorId;
    }

    public void setSeniorId(Integer seniorId) {
        this.seniorId = seniorId;
    }

    public Integer getNetProfit2d() {
        return netProfit2d;
    }

    public void setNetProfit2d(Integer netProfit2d) {
        this.netProfit2d = netProfit2d;
    }

    public Integer getNetProfit3d() {
        return netProfit3d;
    }

    public void setNetProfit3d(Integer netProfit3d) {
        this.netProfit3d = netProfit3d;
    }

    public Integer getPercentage2d() {
        return percentage2d;
    }

    public void setPercentage2d(Integer percentage2d) {
        this.percentage2d = percentage2d;
    }

    public Integer getPercentage3d() {
        return percentage3d;
    }

    public void setPercentage3d(Integer percentage3d) {
        this.percentage3d = percentage3d;
    }

    public Float getPayFor2d() {
        return payFor2d;
    }

    public void setPayFor2d(Float payFor2d) {
        this.payFor2d = payFor2d;
    }

    public Float getPayFor3d() {
        return payFor3d;
    }

    public void setPayFor3d(Float payFor3d) {
        this.payFor3d = payFor3d;
    }

    public Float getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(Float grossProfit) {
        this.grossProfit = grossProfit;
    }

    /**
     * totalRemainPoint is a whole-number count and, like the other plain Integer getters, may
     * return null.
     */
    public Integer getTotalRemainPoint() {
        return totalRemainPoint;
    }

    public void setTotalRemainPoint(Integer totalRemainPoint) {
        this.totalRemainPoint = totalRemainPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public Float getNetProfitSlot() {
        return netProfitSlot;
    }

    public void setNetProfitSlot(Float netProfitSlot) {
        this.netProfitSlot = netProfitSlot;
    }

    public Integer getPercentageSlot() {
        return percentageSlot;
    }

    public void setPercentageSlot(Integer percentageSlot) {
        this.percentageSlot = percentageSlot;
    }

    public Float getPayForSlot() {
        return payForSlot;
    }

    public void setPayForSlot(Float payForSlot) {
        this.payForSlot = payForSlot;
    }

    /**
     * actualProfit is stored as received and is not recomputed from gross profit or the per-game
     * amounts.
     */
    public Float getActualProfit() {
        return actualProfit;
    }

    public void setActualProfit(Float actualProfit) {
        this.actualProfit = actualProfit;
    }

    public Float getNet_profit_cock() {
        return net_profit_cock;
    }

    public void setNet_profit_cock(Float net_profit_cock) {
        this.net_profit_cock = net_profit_cock;
    }

    public Float getPay_for_cock() {
        return pay_for_cock;
    }

    public void setPay_for_cock(Float pay_for_cock) {
        this.pay_for_cock = pay_for_cock;
    }
}
