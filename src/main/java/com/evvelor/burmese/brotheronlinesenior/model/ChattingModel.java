/*
 * ChattingModel is a read-only chat message: the constructor fixes all seven values, and they are
 * then only read through getters.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

/**
 * One chat message on the screen; isReceive is true for messages of other members.
 */
public class ChattingModel {
    /**
     * The flag and id are a primitive boolean and int, so unlike the Gson chat Datum they can
     * never be null; the flag's getter is named isReceive, in the JavaBean boolean style.
     */
    private boolean isReceive;
    private int id;
    private String name;
    private String level;
    private String message;
    private String date;
    private String time;

    public ChattingModel(boolean isReceive, int id, String name, String level, String message, String date, String time) {
        this.isReceive = isReceive;
        this.id = id;
        this.name = name;
        this.level = level;
        this.message = message;
        this.date = date;
        this.time = time;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
