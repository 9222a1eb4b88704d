/*
 * Gson envelope for server answers. It reads the code, message and data from several key
 * spellings, and createFail builds a local failed answer with the same shape.
 */
package com.zenvotia.module.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the app server's answers: result_code ("0" is success), message and the typed data.
 * Gson also takes the names used by ResEntity (code, msg, ...).
 */
public class BaseModel<T> {

    /** result_code of an answer that never came from the server (see createFail). */
    public static final String CODE_FAIL = "-1";

    /**
     * Whichever of these keys the JSON carries fills this field, so answers using "code" or
     * "status" land here too.
     */
    @SerializedName(value = "result_code", alternate = {"code", "error_code", "status"})
    public String result_code;

    @SerializedName(value = "message", alternate = {"msg", "error_description"})
    public String message;

    /**
     * Gson can fill this with T only when given the full generic type, for example from a
     * TypeWrapper subclass. With the raw class it becomes a map or a primitive wrapper instead.
     */
    public T data;

    /** A failed answer with no data, handed on in place of an error. */
    public static <T> BaseModel<T> createFail() {
        // The message is an empty string rather than null, so callers can show it without a null
        // check. data stays null.
        BaseModel<T> model = new BaseModel<>();
        model.result_code = CODE_FAIL;
        model.message = "";
        return model;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "result_code='" + result_code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
