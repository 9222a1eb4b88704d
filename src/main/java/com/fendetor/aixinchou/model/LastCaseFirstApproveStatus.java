/*
 * Pairs a case uuid with a status string and gives a null-safe emptiness check.
 */
package com.fendetor.aixinchou.model;

import android.text.TextUtils;

public class LastCaseFirstApproveStatus {
    private String infoUuid;
    private String status;

    public static boolean isEmpty(LastCaseFirstApproveStatus model) {
        if (model == null) {
            return true;
        }

        // True only when both strings are null or empty; a status of "A" with a null infoUuid
        // counts as not empty.
        return TextUtils.isEmpty(model.infoUuid) && TextUtils.isEmpty(model.status);
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public String getStatus() {
        return status;
    }
}
