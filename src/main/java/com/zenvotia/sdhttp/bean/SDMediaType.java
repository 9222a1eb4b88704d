/*
 * Wraps a request-body media label, with shared JSON and FORM instances.
 */
package com.zenvotia.sdhttp.bean;

/**
 * @describe:SDMediaType
 */
public class SDMediaType {
    /**
     * 请求体数据
     * json数据
     * form格式
     */
    public static final SDMediaType JSON = SDMediaType.create("JSON");
    public static final SDMediaType FORM = SDMediaType.create("FORM");
    private String mMediaType;

    private SDMediaType(String mediaType) {
        this.mMediaType = mediaType;
    }

    /**
     * Each call builds a new object and no equals is defined, so create("JSON") is not == JSON and
     * compares equal only to itself.
     */
    public static SDMediaType create(String mediaType) {
        return new SDMediaType(mediaType);
    }

    public String getMediaType() {
        return mMediaType;
    }
}
