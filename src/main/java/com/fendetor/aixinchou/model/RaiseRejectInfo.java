/*
 * Carries a rejection message together with the infoId and title it applies to, plus a static
 * emptiness check.
 */
package com.fendetor.aixinchou.model;

import android.text.TextUtils;

public class RaiseRejectInfo {
    private String rejectMessage;
    private String infoId;
    private String title;

    public String getInfoId() {
        return infoId;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true for a null info or one whose infoId is null or empty per TextUtils.isEmpty; a
     * blank message or title alone does not count as empty.
     */
    public static boolean isEmpty(RaiseRejectInfo info){
        boolean result = false;
        if (info == null){
            result = true;
        } else {
            String id = info.getInfoId();
            if (TextUtils.isEmpty(id)){
                result = true;
            }
        }
        return result;
    }
}
