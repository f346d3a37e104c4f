/*
 * Wraps a user dashboard reply: a status flag and the user_dashboard array, which Gson reads into
 * a list of UserDashboard rows.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDashboardModel {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null, not empty, when the reply has no user_dashboard key.
     */
    @SerializedName("user_dashboard")
    @Expose
    private List<UserDashboard> userDashboard = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<UserDashboard> getUserDashboard() {
        return userDashboard;
    }

    public void setUserDashboard(List<UserDashboard> userDashboard) {
        this.userDashboard = userDashboard;
    }
}
