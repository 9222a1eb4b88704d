/*
 * Plain data record for one ad buried point. It extends BaseLanvoTixParams, so it carries opTime
 * and fits the same generic saveLanvoTix store as regular points. Its fields are public and
 * unchecked, and extInfo and systemInfo are loose maps rather than typed beans.
 */
package com.zenvotia.lanvotix.ad.bean;

import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;

import java.util.Map;

/**
 * One ad buried point (request, show, click or error).
 */
public class LanvoTixADParams extends BaseLanvoTixParams {
    public String actionType;
    public String version;
    public String eventType;
    public String adPositionId;
    public String audience;
    public String wxMpType;
    public String skuid;
    public String selfTag;
    public String currentUrl;
    public Map<String, Object> extInfo;
    public String platform;
    public String deviceId;
    public String authorizationV2;
    public String positionBiz;
    public String creativeBiz;
    public String adCreativeId;
    public Map<String, Object> systemInfo;
}
