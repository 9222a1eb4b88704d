/*
 * Holds the read and write timeouts for HTTP calls, each stored as an amount paired with a
 * TimeUnit. Until a setter runs, each amount is 0 and its unit is null.
 */
package com.zenvotia.common.http.model;

import java.util.concurrent.TimeUnit;

public class HttpConfig {
    //读取超时
    private int readTimeout;
    //单位
    private TimeUnit readTimeoutUnit;
    //写入超时
    private int writeTimeout;
    //单位
    private TimeUnit writeTimeoutUnit;

    public int getReadTimeout() {
        return readTimeout;
    }

    public TimeUnit getReadTimeoutUnit() {
        return readTimeoutUnit;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public TimeUnit getWriteTimeoutUnit() {
        return writeTimeoutUnit;
    }

    /**
     * Sets the amount and unit together and returns this so calls chain, e.g. new
     * HttpConfig().setReadTime(10, TimeUnit.SECONDS).setWriteTime(10, TimeUnit.SECONDS).
     */
    public HttpConfig setReadTime(int time, TimeUnit unit) {
        this.readTimeout = time;
        this.readTimeoutUnit = unit;
        return this;
    }

    public HttpConfig setWriteTime(int time, TimeUnit unit) {
        this.writeTimeout = time;
        this.writeTimeoutUnit = unit;
        return this;
    }
}
