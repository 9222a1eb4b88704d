/*
 * Response model that adds a typed data payload to the code and message.
 */
package com.zenvotia.common.http.model;

public class ResEntity<T> extends ResMessageEntity {

    /**
     * Gson needs the full generic type, such as a TypeToken, to build T.
     */
    public T data;

    @Override
    public String toString() {
        return "ResEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
