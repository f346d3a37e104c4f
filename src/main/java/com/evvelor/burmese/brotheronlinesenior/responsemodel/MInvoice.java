/*
 * Gson fills MInvoice with a status flag and a data array of Invoice entries; Invoice resolves
 * within this package because it is not imported.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The clearance (invoice) list of a member.
 */
public class MInvoice {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This is null rather than empty when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Invoice> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Invoice> getData() {
        return data;
    }
}
