/*
 * An immutable triple of timeouts, fixed at construction. The getters return them unchanged, with
 * no check for zero or negative values.
 */
package com.zenvotia.sdhttp.bean;

/**
 * Connect, read and write timeouts, in milliseconds, for the calls to one path.
 */
public class SDHttpTimeout {
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;

    public SDHttpTimeout(long connectTimeout, long readTimeout, long writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }
}
