/*
 * Gson model of an STS-style COS credential: a nested Credentials object plus an expiry in epoch
 * seconds. It is filled by reflection and read through getters.
 */
package com.zenvotia.module.cosapi.model;

/**
 * Temporary COS key (STS form: credentials plus expiry in epoch seconds) for the
 * doctor-audio bucket, answered by the "cosapi/auth" route.
 */
public class CosTempSecretAudioDoctor {
    private Credentials credentials;
    private long expiredTime;

    public Credentials getCredentials() {
        return credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance. All its fields stay
     * null if the answer has no "credentials" object.
     */
    public static class Credentials {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
