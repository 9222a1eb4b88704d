/*
 * Holds the ad event types as instances wrapping a plain name, without the prefix the action types
 * use. EVENT_CLICK therefore reports "click" while ACTION_CLICK reports "crt-click".
 */
package com.zenvotia.lanvotix.ad.bean;

public class LanvoTixADEventType {

    public static LanvoTixADEventType EVENT_CLICK = createEvent("click");
    public static LanvoTixADEventType EVENT_REQUEST = createEvent("request");
    public static LanvoTixADEventType EVENT_SHOW = createEvent("show");
    public static LanvoTixADEventType EVENT_ERROR = createEvent("error");

    private LanvoTixADEventType(String type) {
        this.type = type;
    }

    private String type;


    public static LanvoTixADEventType createEvent(String event) {
        return new LanvoTixADEventType(event);
    }

    public String getType() {
        return type;
    }
}
