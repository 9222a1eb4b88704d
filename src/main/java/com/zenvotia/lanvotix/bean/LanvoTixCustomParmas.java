/*
 * Carries per-report overrides that LanvoTixCollecter copies into the outgoing record. The setters
 * return this, so calls can be chained.
 */
package com.zenvotia.lanvotix.bean;

import java.util.List;

/**
 * 自定义上报参数，以支持上报和默认值不相同的参数。
 */
public class LanvoTixCustomParmas {

    /**
     * The default of zero, or any negative value, makes the collector use the current time
     * instead.
     */
    private long opTime;
    private String pageId;
    /**
     * Once an instance is passed, any string field left unset reaches the record as null. Without
     * an instance, the collector uses the empty string instead.
     */
    private String userSourceId;
    private String shareSourceId;
    private List<LanvoTixABTest> testCode;
    private String subChannel;

    public long getOpTime() {
        return opTime;
    }

    public String getShareSourceId() {
        return shareSourceId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public List<LanvoTixABTest> getTestCode() {
        return testCode;
    }

    public String getUserSourceId() {
        return userSourceId;
    }

    public LanvoTixCustomParmas setOpTime(long opTime) {
        this.opTime = opTime;
        return this;
    }

    public LanvoTixCustomParmas setShareSourceId(String shareSourceId) {
        this.shareSourceId = shareSourceId;
        return this;
    }

    public LanvoTixCustomParmas setSubChannel(String subChannel) {
        this.subChannel = subChannel;
        return this;
    }

    public LanvoTixCustomParmas setTestCode(List<LanvoTixABTest> testCode) {
        this.testCode = testCode;
        return this;
    }

    public LanvoTixCustomParmas setUserSourceId(String userSourceId) {
        this.userSourceId = userSourceId;
        return this;
    }
}
