/*
 * Carries the reply part of a bridge message: a code, a message, an end flag and a payload of type
 * T, each stored exactly as given.
 */
package com.zenvotia.jsbirdge.channel.bean;

public class ResponseBean<T> {
    private String code;
    private T data;
    private String isEnd;
    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only this setter returns the instance. The other three return void, so a chain can start
     * with setIsEnd but must end at setCode, setData or setMsg.
     */
    public ResponseBean<T> setIsEnd(String isEnd) {
        this.isEnd = isEnd;
        return this;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
