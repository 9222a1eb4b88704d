/*
 * Result payload that SdWebViewActivity.evaluateCallback serializes to JSON and hands to the
 * page's callback. It carries free-form custom data next to a common status.
 */
package com.fendetor.aixinchou.web.model;

import org.json.JSONObject;

public class CbFunc {

    public JSONObject custom;
    public Common common;

    public static class Common {
        // 0：成功，1：失败， 2：取消事件
        public enum ActionType {
            //成功
            SUCCEED(0),
            //失败
            FAILED(1),
            //取消
            CANCEL(2);

            public int code;

            ActionType(int code) {
                this.code = code;
            }
        }
        /**
         * Holds an ActionType.code value as a plain int, for example 2 for a cancel.
         */
        public int actionType;
    }
}
