/*
 * Request parsed from the JSON string the page passes to MutualJsBridge.mutualMethod. The method
 * field names the action and custom carries its data.
 */
package com.fendetor.aixinchou.web.model;

import org.json.JSONObject;

public class Mutual {

    public static final String KEY_URL = "url";

    public String method;

    public Common common;

    public JSONObject custom;

    @Override
    public String toString() {
        return "Mutual{" +
                "method='" + method + '\'' +
                ", common=" + common +
                ", custom=" + custom +
                '}';
    }

    public static class Common {
        /**
         * When true, the bridge first refreshes the token or opens login, and only then dispatches
         * the request.
         */
        public boolean needLogin;
        /**
         * Name of the window function that evaluateCallback invokes with the result.
         */
        public String cbFuncName;
    }
}
