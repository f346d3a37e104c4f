/*
 * Gson fills ChatData with one page of chat: the current and last page numbers and that page's
 * messages, typed as the Datum of this chat package.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Page numbers and the messages of one chat page.
 */
public class ChatData {
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * Both page numbers are Integer and are null when missing, so check them before comparing.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public List<Datum> getData() {
        return data;
    }
}
