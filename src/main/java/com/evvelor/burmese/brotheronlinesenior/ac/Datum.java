/*
 * Gson maps the JSON keys version_code, version_name and link onto the three read-only fields of
 * Datum, and each getter returns null when its key was missing from the reply.
 */
package com.evvelor.burmese.brotheronlinesenior.ac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest version of the app and where to download it.
 */
public class Datum {
    /**
     * Integer rather than int, so unboxing a missing version code into an int throws.
     */
    @SerializedName("version_code")
    @Expose
    private Integer versionCode;
    @SerializedName("version_name")
    @Expose
    private String versionName;
    @SerializedName("link")
    @Expose
    private String link;

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getLink() {
        return link;
    }
}
