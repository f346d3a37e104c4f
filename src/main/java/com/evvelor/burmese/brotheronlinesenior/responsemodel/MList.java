/*
 * Wraps a status flag and a list of Data records from a reply; both remain null when their keys
 * are absent.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvelor.burmese.brotheronlinesenior.model.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs the list and every Data element to be serializable,
 * otherwise writing it throws NotSerializableException.
 */
public class MList implements Serializable{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
