/*
 * Gson envelope with read-only getters. The alternate names let this one class parse bodies that
 * use result_code or message in place of code or msg.
 */
package com.zenvotia.sdhawkeye.internal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the experiment service's answer: code 0 is success.
 */
public class Result<T> {

    @SerializedName(value = "code", alternate = {"result_code"})
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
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
}
