/*
 * Adds a readable message to the status-code model; ResEntity builds on it.
 */
package com.zenvotia.common.http.model;

import com.google.gson.annotations.SerializedName;

public class ResMessageEntity extends ResCodeEntity {

    private static final String FIELD_MESSAGE = "message";

    /**
     * Gson fills this from "message", "msg" or "error_description", whichever the JSON carries.
     */
    @SerializedName(value = FIELD_MESSAGE, alternate = {"msg", "error_description"})
    public String message;

    @Override
    public String toString() {
        return "ResMessageEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
