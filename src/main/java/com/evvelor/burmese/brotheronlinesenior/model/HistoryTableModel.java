/*
 * Plain holder for one history row of seven Strings: time, from, to, increase,
 * give_agency_balance, before_add and after_add. Each has a getter and setter, with no checks or
 * parsing.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

public class HistoryTableModel {

    /**
     * Declared above the fields it assigns, which Java allows. Arguments follow the same order as
     * the fields, and all seven are Strings, so a swap still compiles.
     */
    public HistoryTableModel(String time, String from, String to, String increase, String give_agency_balance, String before_add, String after_add) {
        this.time = time;
        this.from = from;
        this.to = to;
        this.increase = increase;
        this.give_agency_balance = give_agency_balance;
        this.before_add = before_add;
        this.after_add = after_add;
    }

    /**
     * Every value, time included, is stored as text; callers that compare or add them must parse
     * first.
     */
    private String time;
    private String from;
    private String to;
    private String increase;
    private String give_agency_balance;
    private String before_add;
    private String after_add;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getGive_agency_balance() {
        return give_agency_balance;
    }

    public void setGive_agency_balance(String give_agency_balance) {
        this.give_agency_balance = give_agency_balance;
    }

    public String getBefore_add() {
        return before_add;
    }

    public void setBefore_add(String before_add) {
        this.before_add = before_add;
    }

    public String getAfter_add() {
        return after_add;
    }

    public void setAfter_add(String after_add) {
        this.after_add = after_add;
    }
}
