/*
 * Gson fills DefaultResponse from a reply that carries a status flag and a message.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message of a change request.
 */
public class DefaultResponse {
    /**
     * This Boolean is null when status is absent, so Boolean.TRUE.equals(getStatus()) avoids an
     * unboxing exception.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
