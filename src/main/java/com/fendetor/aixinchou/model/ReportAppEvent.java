/*
 * Defines three string constants for reported app events, each equal to its own field name.
 */
package com.fendetor.aixinchou.model;

public class ReportAppEvent {
    public static final String APP_ACTIVATION = "APP_ACTIVATION";

    public static final String APP_ONLINESERVICE = "APP_ONLINESERVICE";
    public static final String APP_INITIATE = "APP_INITIATE";
}
