/*
 * Pairs an experiment id with a version string. Instances travel in the testCode list of custom
 * report parameters and are copied into the outgoing record.
 */
package com.zenvotia.lanvotix.bean;

public class LanvoTixABTest {

    private int expId;
    private String version;


    public LanvoTixABTest(int expId, String version) {

        this.expId = expId;
        this.version = version;
    }

    public int getExpId() {
        return expId;
    }

    public String getVersion() {
        return version;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
