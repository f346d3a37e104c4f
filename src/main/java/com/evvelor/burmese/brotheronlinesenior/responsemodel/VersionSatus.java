/*
 * Wraps a reply made of a status flag and a data array. Gson reads each element into a Datum from
 * the ac package rather than this one.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionSatus {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The type is fully qualified, so no import of that Datum is needed; the list is null when
     * data is absent.
     */
    @SerializedName("data")
    @Expose
    private List<com.evvelor.burmese.brotheronlinesenior.ac.Datum> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<com.evvelor.burmese.brotheronlinesenior.ac.Datum> getData() {
        return data;
    }

    public void setData(List<com.evvelor.burmese.brotheronlinesenior.ac.Datum> data) {
        this.data = data;
    }
}
