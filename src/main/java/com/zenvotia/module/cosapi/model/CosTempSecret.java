/*
 * Gson model of a temporary COS credential: id, key and session token, a validity window and an
 * image host. It has no setters, so Gson fills the fields by reflection.
 */
package com.zenvotia.module.cosapi.model;

/**
 * Temporary COS key of the case images (answer of the "cosapi/auth" route): secret id and key,
 * session token, validity in epoch seconds, and the image host.
 */
public class CosTempSecret {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * Epoch seconds. The lifetime is expiredTime minus startTime; for example, 1000 and 2800 give
     * 1800 seconds, or 30 minutes.
     */
    private long startTime;
    private long expiredTime;
    private String cfImagHost;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getCfImagHost() {
        return cfImagHost;
    }
}
