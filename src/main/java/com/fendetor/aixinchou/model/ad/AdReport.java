/*
 * Gathers the fields of one ad event report as public fields set directly, with systeminfo and
 * extInfo held as free-form Gson JsonObject trees.
 */
package com.fendetor.aixinchou.model.ad;

import com.google.gson.JsonObject;

public class AdReport {


    public long opTime;

    public JsonObject systeminfo;

    public String wxMpType;

    public String adPositionId;

    public String currentUrl;

    public String platform;

    public String creativeBiz;

    public String audience;

    public String version;

    public String eventType;

    public String selfTag;

    public String actionType;

    public String adCreativeId;

    public JsonObject extInfo;

    /**
     * Held as a String, unlike the boolean of the same name on UserStatusBean.
     */
    public String authorizationV2;

    public String positionBiz;


    public String deviceId;

}
