/*
 * Gson fills ChatList with a status flag and a data object parsed as ChatData.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the chat history.
 */
public class ChatList {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private ChatData data;

    public Boolean getStatus() {
        return status;
    }

    /**
     * The getter is named getChatData, although the field and its JSON key are both data.
     */
    public ChatData getChatData() {
        return data;
    }
}
