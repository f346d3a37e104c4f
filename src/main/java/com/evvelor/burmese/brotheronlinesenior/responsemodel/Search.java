package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uses the Data type from the model package, named in full.
 */
public class Search {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key "data" is held in a field called message; the getter and setter use the data
     * name. The list is null, not empty, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<com.evvelor.burmese.brotheronlinesenior.model.Data> message = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<com.evvelor.burmese.brotheronlinesenior.model.Data> getData() {
        return message;
    }

    public void setData(List<com.evvelor.burmese.brotheronlinesenior.model.Data> message) {
        this.message = message;
    }
}
