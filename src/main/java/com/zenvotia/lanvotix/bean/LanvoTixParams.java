/*
 * Plain data record that combines identity (biz, appKey, channel, deviceId, authorizationV2),
 * visit data (visitId, visitDv), page navigation (fromPath, toPath, pageName, pageId) and the
 * element code for one regular point. It takes its upload order from the inherited opTime.
 * Business values sit in extInfo and device values in systemInfo.
 */
package com.zenvotia.lanvotix.bean;

import java.util.List;

/**
 * One regular buried point as stored and uploaded to /log.
 */
public class LanvoTixParams extends BaseLanvoTixParams {
    public String biz;
    public String operation;
    public String visitId;
    public int visitDv;
    public String appKey;
    public LanvoTixBusssinesParams extInfo;
    public String platform;
    public String channel;
    public String deviceId;
    public BuriedSystemInfo systemInfo;
    public String appVersion;
    public String sdkVersion;
    public String authorizationV2;
    public String elementCode;
    public String userSourceId;
    public String shareSourceId;
    public List<LanvoTixABTest> testCode;
    public String subChannel;
    public String fromPath;
    public String fromParams;
    public String pageName;
    public String toPath;
    public String toParams;
    public String pageId;

    @Override
    public String toString() {
        // Prints only the fields that help trace a point in logs; device, channel, token and path
        // fields are left out, so this string never contains authorizationV2.
        return "LanvoTixParams{" +
                "biz='" + biz + '\'' +
                ", operation='" + operation + '\'' +
                ", elementCode='" + elementCode + '\'' +
                ", visitId='" + visitId + '\'' +
                ", visitDv=" + visitDv +
                ", pageName='" + pageName + '\'' +
                ", extInfo=" + extInfo +
                ", opTime=" + opTime +
                '}';
    }
}
