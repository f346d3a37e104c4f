package com.evvelor.burmese.brotheronlinesenior.model;

/**
 * Both values stay strings, exactly as received.
 */
public class Bet {

    private String pound;
    private String total;

    /**
     * The constructor takes total first and then pound, which is the reverse of the field order.
     */
    public Bet(String total, String pound) {
        this.total = total;
        this.pound = pound;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPound() {
        return pound;
    }

    public void setPound(String pound) {
        this.pound = pound;
    }


}
