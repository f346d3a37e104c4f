/*
 * Receives a dashboard reply. Gson fills a status flag, nested dashboard, break and invoice
 * objects, a notification string and three Integer values from their JSON keys. Any key missing
 * from the reply leaves its field null, so callers check before unboxing the Integer getters.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyDash {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("dashboard")
    @Expose
    private Dashboard dashboard;
    @SerializedName("noti")
    @Expose
    private String noti;
    /**
     * The JSON key is break, a reserved word in Java, so the field is named _break and its
     * accessors are getBreak and setBreak.
     */
    @SerializedName("break")
    @Expose
    private Break _break;
    @SerializedName("invoice")
    @Expose
    private Invoice invoice;
    @SerializedName("za_2d")
    @Expose
    private Integer za_2d;


    /**
     * Read from the key malay_2d_za, not za_2d_malay as the field and its accessors are named.
     */
    @SerializedName("malay_2d_za")
    @Expose
    private Integer za_2d_malay;

    @SerializedName("za_3d_stright")
    @Expose
    private Integer za_3d_stright;

    public Integer getZa_2d_malay() {
        return za_2d_malay;
    }

    public void setZa_2d_malay(Integer za_2d_malay) {
        this.za_2d_malay = za_2d_malay;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public String getNoti() {
        return noti;
    }

    public void setNoti(String noti) {
        this.noti = noti;
    }

    public Break getBreak() {
        return _break;
    }

    public void setBreak(Break _break) {
        this._break = _break;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public Integer getZa_2d() {
        return za_2d;
    }

    public void setZa_2d(Integer za_2d) {
        this.za_2d = za_2d;
    }

    public Integer getZa_3d_stright() {
        return za_3d_stright;
    }

    public void setZa_3d_stright(Integer za_3d_stright) {
        this.za_3d_stright = za_3d_stright;
    }
}
