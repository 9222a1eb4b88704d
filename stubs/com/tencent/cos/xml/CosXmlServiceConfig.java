// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the service settings. Objects live at <scheme>://<bucket>.cos.<region>.myqcloud.com/<key>; the
// one server setting app.config3.AppConfig.serverUrl (e.g. http://127.0.0.1:8080) replaces scheme
// and host, so uploads go to the replacement server (stubs/server).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean debuggable;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.debuggable = builder.debuggable;
        this.https = builder.https;
    }

    /** The URL of an object in a bucket. */
    public String getObjectUrl(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath : "/" + cosPath;
        // When serverUrl is set, scheme and host come from it and the bucket becomes the first
        // path segment instead of part of the host as in the SDK; region and isHttps are then
        // ignored.
        String endpoint = app.config3.AppConfig.serverUrl;
        if (endpoint != null && !endpoint.isEmpty()) {
            return endpoint.replaceAll("/+$", "") + "/" + bucket + key;
        }
        return (https ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com" + key;
    }

    public static class Builder {
        private String region;
        private boolean debuggable;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
