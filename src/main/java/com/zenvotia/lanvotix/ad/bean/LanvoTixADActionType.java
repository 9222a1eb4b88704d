/*
 * Holds the ad action types as instances whose type string is the action name with ACTION_PRE in
 * front. For example, ACTION_CLICK reports "crt-click" and createAction("x") yields "crt-x".
 */
package com.zenvotia.lanvotix.ad.bean;

public class LanvoTixADActionType {


    public static final String ACTION_PRE = "crt-";
    public static LanvoTixADActionType ACTION_CLICK = createAction("click");
    public static LanvoTixADActionType ACTION_REQUEST = createAction("request");
    public static LanvoTixADActionType ACTION_SHOW = createAction("show");
    public static LanvoTixADActionType ACTION_ERROR = createAction("error");

    private LanvoTixADActionType(String type) {
        this.type = type;
    }

    private String type;


    /**
     * Always prepends the prefix, so passing a name that already has it doubles it.
     */
    public static LanvoTixADActionType createAction(String action) {
        return new LanvoTixADActionType(ACTION_PRE + action);
    }

    public String getType() {
        return type;
    }


}
