/*
 * Wraps a search reply: a status flag and a list of Data items that Gson builds from the data
 * array.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.evvelor.burmese.brotheronlinesenior.model.Data;

import java.util.List;

public class Search {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The list is null, not empty, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the list exactly as Gson built it, so callers check for null before iterating;
     * status can likewise be null.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
