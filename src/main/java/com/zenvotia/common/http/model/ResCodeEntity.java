/*
 * Base Gson model for a response's status code, whichever JSON key carries it.
 */
package com.zenvotia.common.http.model;

import com.google.gson.annotations.SerializedName;

public class ResCodeEntity {

    private static final String FIELD_CODE = "code";

    /**
     * Integer rather than int, so a response with none of these keys leaves code null.
     */
    @SerializedName(value = FIELD_CODE, alternate = {"error_code", "status", "result_code"})
    public Integer code;

    @Override
    public String toString() {
        return "ResCodeEntity{" +
                "code=" + code +
                '}';
    }
}
