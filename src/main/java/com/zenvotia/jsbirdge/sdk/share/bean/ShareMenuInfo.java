/*
 * Builds the list of share entries from a JSON object's shareArray, parsing each element with
 * ShareInfo.parser.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享结构体
 */
public class ShareMenuInfo {
    private List<ShareInfo> shareArray;

    /**
     * A null object gives null. shareArray must be present and hold only objects, because
     * optJSONArray or optJSONObject returns null otherwise and the next call on it throws
     * NullPointerException.
     */
    public static ShareMenuInfo parser(JSONObject obj) throws JSONException {
        if (obj != null) {
            ShareMenuInfo info = new ShareMenuInfo();
            JSONArray shareArray = obj.optJSONArray("shareArray");
            List<ShareInfo> list = new ArrayList<>();
            info.setShareArray(list);
            for (int i = 0; i < shareArray.length(); i++) {
                list.add(ShareInfo.parser(shareArray.optJSONObject(i).toString()));
            }
            return info;
        }
        return null;
    }

    public List<ShareInfo> getShareArray() {
        return shareArray;
    }

    public void setShareArray(List<ShareInfo> shareArray) {
        this.shareArray = shareArray;
    }

    private ShareMenuInfo() {

    }
}
