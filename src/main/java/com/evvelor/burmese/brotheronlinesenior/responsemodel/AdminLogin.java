/*
 * Gson reads the login reply into AdminLogin and its nested Data: the outer object holds the
 * status flag, and the data key is parsed into the nested class, whose fields carry the member's
 * values.
 */
package com.evvelor.burmese.brotheronlinesenior.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the senior login: status, and the member's name, points, football limits and token.
 */
public class AdminLogin {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inside this file, Data means this nested class, not the model.Data class of another package.
     */
    public static class Data {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("amount")
        @Expose
        private Integer amount;
        @SerializedName("football_body_limit")
        @Expose
        private Integer footballBodyLimit;
        @SerializedName("football_maung_limit")
        @Expose
        private Integer footballMaungLimit;
        @SerializedName("token")
        @Expose
        private String token;

        public String getName() {
            return name;
        }

        public Integer getAmount() {
            return amount;
        }

        /**
         * Getter names keep underscores although the fields are camel case; Gson takes the JSON
         * key from SerializedName, not from these names.
         */
        public Integer getFootball_body_limit() {
            return footballBodyLimit;
        }

        public Integer getFootball_maung_limit() {
            return footballMaungLimit;
        }

        public String getToken() {
            return token;
        }
    }
}
