/*
 * Names the operation of a general report. Each instance wraps one event string, which
 * LanvoTixCollecter copies into the record's operation field.
 */
package com.zenvotia.lanvotix.bean;

public class LanvoTixEvent {

    public static LanvoTixEvent EVENT_APP_START = createEvent("appStart");
    public static LanvoTixEvent EVENT_LOGIN = createEvent("login");
    public static LanvoTixEvent EVENT_DIALOG = createEvent("dialog");
    public static LanvoTixEvent EVENT_PAGE_ENTER = createEvent("page_enter");
    public static LanvoTixEvent EVENT_PAGE_LEAVE = createEvent("page_leave");
    public static LanvoTixEvent EVENT_CLICK = createEvent("click");
    public static LanvoTixEvent EVENT_SWIPE = createEvent("swipe");
    public static LanvoTixEvent EVENT_INPUT = createEvent("input");
    public static LanvoTixEvent EVENT_SHARE = createEvent("share");
    public static LanvoTixEvent EVENT_HAWKEYE = createEvent("hawkeye");
    public static LanvoTixEvent EVENT_API = createEvent("api");

    /**
     * Instances come only from the static createEvent factory.
     */
    private LanvoTixEvent() {

    }

    private String event;


    /**
     * For example, createEvent("scroll") returns a new instance whose getEvent gives "scroll".
     * Calling it twice with the same name still produces two distinct objects.
     */
    public static LanvoTixEvent createEvent(String action) {
        LanvoTixEvent event = new LanvoTixEvent();
        event.event = action;
        return event;
    }

    /**
     * Returns the stored string, exactly as getEvent does.
     */
    public String createEvent() {
        return event;
    }

    public String getEvent() {
        return event;
    }
}
