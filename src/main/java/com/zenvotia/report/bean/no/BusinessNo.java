/*
 * Business event model that can be saved as a BusinessDbBean row and restored with its database
 * id; it also defines the event types passed by reporting callers. clone returns a BusinessNo by
 * taking the base copy and moving its field references onto a new instance. convert2Model turns
 * the JSON object and list fields into text for storage.
 */
package com.zenvotia.report.bean.no;

import app.util.JsonUtils;

import com.zenvotia.report.bean.dbo.BusinessDbBean;

import app.convert.Convertible;

public class BusinessNo extends BaseNo implements Convertible<BusinessDbBean> {

    /**
     * Row id set by BusinessDbBean.convert2Model; convert2Model here does not write it, so a bean
     * made from an event carries id 0 and the database generates a new one on insert.
     */
    public int id;

    /**
     * Copies the field values from a BaseNo clone into a new BusinessNo and returns it, so
     * changes on the copy leave this object untouched.
     */
    @Override
    public BaseNo clone() {
        // The base copy supplies the field values; rebuilding them on a BusinessNo keeps the
        // subclass type for callers. Object fields such as toParams, extInfo and testCode still
        // point to the same instances as in this object.
        BaseNo baseNo = super.clone();

        BusinessNo another = new BusinessNo();
        another.biz = baseNo.biz;
        another.actionType = baseNo.actionType;
        another.appVersion = baseNo.appVersion;
        another.sdkVersion = baseNo.sdkVersion;
        another.deviceId = baseNo.deviceId;
        another.authorizationV2 = baseNo.authorizationV2;
        another.userSourceId = baseNo.userSourceId;
        another.shareSourceId = baseNo.shareSourceId;
        another.operation = baseNo.operation;
        another.elementCode = baseNo.elementCode;
        another.testCode = baseNo.testCode;
        another.visitId = baseNo.visitId;
        another.visitDv = baseNo.visitDv;

        another.pageName = baseNo.pageName;
        another.toPath = baseNo.toPath;
        another.toParams = baseNo.toParams;
        another.fromPath = baseNo.fromPath;
        another.fromParams = baseNo.fromParams;

        another.channel = baseNo.channel;
        another.subChannel = baseNo.subChannel;
        another.shareChannel = baseNo.shareChannel;

        another.systemInfo = baseNo.systemInfo;
        another.platform = baseNo.platform;
        another.appKey = baseNo.appKey;

        another.extInfo = baseNo.extInfo;
        return another;
    }

    /**
     * getName returns the string each constant was built with, for example PAGE_ENTER gives
     * "page_enter" and APP_START gives "appStart".
     */
    public enum BusinessEventType {
        APP_START("appStart"),

        LOGIN("login"),

        PAGE_ENTER("page_enter"),

        PAGE_LEAVE("page_leave"),

        CLICK("click"),

        API("api"),

        SWIPE("swipe"),

        SHARE("share"),

        DIALOG("dialog"),

        SCROLL("scroll"),

        HAWKEVE("hawkeye"),

        HAWKEVE_QUERY("hawkeye_query"),

        CRASH("crash"),
         ;

        private String name;

        BusinessEventType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public BusinessDbBean convert2Model() {
        BusinessDbBean businessDbBean = new BusinessDbBean();
        businessDbBean.testCode = JsonUtils.toJson(testCode);
        businessDbBean.opTime = opTime;

        businessDbBean.authorizationV2 = authorizationV2;
        businessDbBean.operation = operation;
        businessDbBean.element_code = elementCode;

        businessDbBean.subChannel = subChannel;
        businessDbBean.shareChannel = shareChannel;
        if (extInfo != null) {
            businessDbBean.extInfo = extInfo.toString();
        }
        businessDbBean.userSourceId = userSourceId;
        businessDbBean.shareSourceId = shareSourceId;
        businessDbBean.visitId = visitId;
        businessDbBean.visitDv = visitDv;

        businessDbBean.pageName = pageName;
        businessDbBean.toPath = toPath;
        if (toParams != null) {
            businessDbBean.toParams = toParams.toString();
        }
        businessDbBean.fromPath = fromPath;
        if (fromParams != null) {
            businessDbBean.fromParams = fromParams.toString();
        }
        return businessDbBean;
    }
}
