package com.evvelor.burmese.brotheronlinesenior.model;

/**
 * Both values stay strings, exactly as received.
 */
public class Bet {

    private String paund;
    private String total;

    /**
     * The constructor takes total first and then paund, which is the reverse of the field order.
     */
    public Bet(String total, String paund) {
        this.total = total;
        this.paund = paund;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPaund() {
        return paund;
    }

    public void setPaund(String paund) {
        this.paund = paund;
    }


}
