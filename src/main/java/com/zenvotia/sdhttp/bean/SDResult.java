/*
 * Gson envelope read only through getters. The alternate names let one class parse the different
 * key spellings of several services, e.g. error_code or status for code and error_description for
 * msg.
 */
package com.zenvotia.sdhttp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the SD services' answers (login, personal data): code 0 is success, msg and data.
 */
public class SDResult<T> {

    @SerializedName(value = "code", alternate = {"result_code", "error_code", "status"})
    private int code;

    @SerializedName(value = "msg", alternate = {"message", "error_description"})
    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, so a whole response shows up in one log line.
        return "SDResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
