/*
 * Gson fills PointHistory with a status flag and a data array of transfer entries.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of point transfers.
 */
public class PointHistory {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Datum is not imported, so it is the type in this same package, not the ac or chat Datum; the
     * list is null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
