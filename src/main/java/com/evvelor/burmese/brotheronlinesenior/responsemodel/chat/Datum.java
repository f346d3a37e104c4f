/*
 * Gson fills the chat Datum from one message entry of a chat page; all seven fields are read-only
 * through getters and are null when their key is missing.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message; createdBy is "others" for messages of other members.
 */
public class Datum {
    /**
     * id is an Integer, so reading it into an int throws for a message that lacks one.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * createdBy is a plain string, so telling one's own messages from other members' is a text
     * comparison.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;

    public Integer getId() {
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

    public String getCreatedBy() {
        return createdBy;
    }
}
