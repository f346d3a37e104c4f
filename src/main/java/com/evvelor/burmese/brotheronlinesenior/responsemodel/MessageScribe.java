package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The caller's chat key (crypt) and id; status is false while the chat is closed.
 */
public class MessageScribe {
    /**
     * Boxed: a missing status reads as null. Test it with Boolean.TRUE.equals before using crypt
     * or id.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("crypt")
    @Expose
    private String crypt;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Boolean getStatus() {
        return status;
    }

    public String getCrypt() {
        return crypt;
    }

    public Integer getId() {
        return id;
    }
}
