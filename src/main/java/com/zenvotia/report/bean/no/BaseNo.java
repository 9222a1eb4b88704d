/*
 * Holds one analytics event: the page it happened on and the navigation paths with their JSON
 * parameters, the common app, device and user fields, and the event's operation, element, time and
 * A/B test codes. Setters assign single fields. clone builds a new BaseNo by copying field
 * references one at a time. BusinessNo extends this model with a row id and conversion to a
 * database bean.
 */
package com.zenvotia.report.bean.no;

import com.google.gson.JsonObject;

import java.util.List;

public class BaseNo implements Cloneable {
    /**
     * Each constant equals the name of the matching field below: fromPath, toPath and pageName.
     */
    public static final String FROM_PATH = "fromPath";
    public static final String TO_PATH = "toPath";
    public static final String PAGE_NAME = "pageName";

    public String pageName; //当前页面：PageName，如：test_page

    public String toPath; //跳转路径

    /**
     * Parameter objects are kept as Gson JsonObject; BusinessNo.convert2Model writes them out as
     * JSON text.
     */
    public JsonObject toParams; //下个页面携带的参数

    public String fromPath; //从哪个页面跳转过来

    public JsonObject fromParams; //上个页面携带的参数

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setToPath(String toPath) {
        this.toPath = toPath;
    }

    public void setToParams(JsonObject toParams) {
        this.toParams = toParams;
    }

    public void setFromPath(String fromPath) {
        this.fromPath = fromPath;
    }

    public void setFromParams(JsonObject fromParams) {
        this.fromParams = fromParams;
    }

    //公共参数
    public String appVersion; //应用的版本号
    public String sdkVersion; //SDK版本号
    public String deviceId; //手机唯一标识
    public String authorizationV2; //Authorization V2
    public String channel; //渠道商
    public String userSourceId;
    public String shareSourceId;
    public String subChannel;
    public String shareChannel;
    public String visitId;

    public String visitDv; //所属模块DV码

    /**
     * Shared by reference between an event and its clone, so editing it through a copy changes the
     * original too.
     */
    public SystemInfo systemInfo;

    public String platform;

    public String appKey;
    public String biz;
    public String operation; // 操作行为
    public JsonObject extInfo; //扩展字段
    public long opTime; // 时间

    public String actionType; //操作方式

    public String elementCode; //元素Code

    /**
     * BusinessDbBean stores this list as one JSON array string.
     */
    public List<AbTestItem> testCode; //AB测试码(多个)

    public BaseNo() {
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthorizationV2(String authorizationV2) {
        this.authorizationV2 = authorizationV2;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public void setExtInfo(JsonObject extInfo) {
        this.extInfo = extInfo;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareSourceId(String shareSourceId) {
        this.shareSourceId = shareSourceId;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setTestCode(List<AbTestItem> testCode) {
        this.testCode = testCode;
    }

    public void setUserSourceId(String userSourceId) {
        this.userSourceId = userSourceId;
    }

    public void setVisitDv(String visitDv) {
        this.visitDv = visitDv;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    /**
     * Shallow copy built with a plain constructor rather than Object.clone, so no
     * CloneNotSupportedException can arise. Strings cannot change, so sharing them has no effect.
     * toParams, fromParams, extInfo, testCode and systemInfo, however, are the same objects in
     * both instances, and mutating one through either instance shows in the other.
     */
    @Override
    public BaseNo clone() {
        BaseNo another = new BaseNo();
        another.biz = biz;
        another.actionType = actionType;
        another.appVersion = appVersion;
        another.sdkVersion = sdkVersion;
        another.deviceId = deviceId;
        another.authorizationV2 = authorizationV2;
        another.userSourceId = userSourceId;
        another.shareSourceId = shareSourceId;
        another.operation = operation;
        another.elementCode = elementCode;
        // The same list instance, not a copy of its items.
        another.testCode = testCode;
        another.visitId = visitId;
        another.visitDv = visitDv;

        another.pageName = pageName;
        another.toPath = toPath;
        another.toParams = toParams;
        another.fromPath = fromPath;
        another.fromParams = fromParams;

        another.channel = channel;
        another.subChannel = subChannel;
        another.shareChannel = shareChannel;

        another.systemInfo = systemInfo;
        another.platform = platform;
        another.appKey = appKey;

        another.extInfo = extInfo;
        return another;
    }
}
