/*
 * Gson fills UsersLog from a reply with a status flag and a user_log array of UserLog rows.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A user's bet log.
 */
public class UsersLog {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This stays null, not empty, when user_log is missing.
     */
    @SerializedName("user_log")
    @Expose
    private List<UserLog> userLog = null;

    public Boolean getStatus() {
        return status;
    }

    public List<UserLog> getUserLog() {
        return userLog;
    }
}
