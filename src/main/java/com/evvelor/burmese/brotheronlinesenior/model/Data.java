/*
 * Gson fills Data from one member entry; implementing Serializable lets an instance pass through
 * Java serialization, which its String and Integer fields also support.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A member in a list: name, e-mail and points.
 */
public class Data implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * This is null when the amount key is absent.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Integer getAmount() {
        return amount;
    }
}
