/*
 * Holds one master account's data: name, email, password, phone, an amount, several percentage
 * values and two football limits. Gson maps each field to the snake_case JSON key in its
 * @SerializedName. The @Expose marks only take effect when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Every field here carries one, so such a Gson still
 * includes them all.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterCreate {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The percentage fields are Integer rather than int, so they can hold null, and default Gson
     * leaves a null field out of the JSON it writes. By contrast, amount and the two limits are
     * int, so they are always written, as 0 if never set.
     */
    @SerializedName("percentage_2d")
    @Expose
    private Integer percentage2d;
    @SerializedName("percentage_3d")
    @Expose
    private Integer percentage3d;

    @SerializedName("percentage_slot")
    @Expose
    private Integer percentage_slot;

    @SerializedName("malay_percentage_2d")
    @Expose
    private Integer malay_percentage_2d;

    @SerializedName("malayZa")
    @Expose
    private Integer malayZa;

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("amount")
    @Expose
    private int amount;

    /**
     * The JSON key differs from the field name: football_body_limit here and football_maung_limit
     * below. Renaming the field therefore does not change the wire format, but editing the
     * annotation does.
     */
    @SerializedName("football_body_limit")
    @Expose
    private int bodyLimit;
    @SerializedName("football_maung_limit")
    @Expose
    private int maungLimit;




    /**
     * Arguments come in a different order from the fields: name, email, password, phone, amount,
     * then malayZa, malay_percentage_2d, percentage2d, percentage3d, percentage_slot, bodyLimit
     * and maungLimit. bodyLimit and maungLimit arrive as Integer and are unboxed into int fields,
     * so passing null for either throws NullPointerException.
     */
    public MasterCreate(String name, String email, String password, String phone, int amount, Integer malayZa, Integer malay_percentage_2d, Integer percentage2d, Integer percentage3d, Integer percentage_slot, Integer bodyLimit, Integer maungLimit) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.amount = amount;
        this.percentage2d = percentage2d;
        this.percentage3d = percentage3d;
        this.percentage_slot = percentage_slot;
        this.malay_percentage_2d = malay_percentage_2d;
        this.malayZa = malayZa;
        this.bodyLimit = bodyLimit;
        this.maungLimit = maungLimit;
    }

    public int getBodyLimit() {
        return bodyLimit;
    }

    public void setBodyLimit(int bodyLimit) {
        this.bodyLimit = bodyLimit;
    }

    public int getMaungLimit() {
        return maungLimit;
    }

    public void setMaungLimit(int maungLimit) {
        this.maungLimit = maungLimit;
    }

    public Integer getPercentage_slot() {
        return percentage_slot;
    }

    public void setPercentage_slot(Integer percentage_slot) {
        this.percentage_slot = percentage_slot;
    }

    public Integer getMalay_percentage_2d() {
        return malay_percentage_2d;
    }

    public void setMalay_percentage_2d(Integer malay_percentage_2d) {
        this.malay_percentage_2d = malay_percentage_2d;
    }

    public Integer getMalayZa() {
        return malayZa;
    }

    public void setMalayZa(Integer malayZa) {
        this.malayZa = malayZa;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


}
