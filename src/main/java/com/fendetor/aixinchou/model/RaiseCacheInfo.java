/*
 * Read-only view of cached raise data (title, content, creator and patient names and id strings,
 * channel, relation code, id, picture, disease and an int target amount), plus a static emptiness
 * test. No method in the class assigns any field, so each one keeps its default unless set from
 * outside these methods.
 */
package com.fendetor.aixinchou.model;

import android.text.TextUtils;

public class RaiseCacheInfo {
    private String title;
    private String content;
    private String creatorName;
    private String patientName;
    private String patientIdCardVo;
    private String creatorIdCardVo;
    private String channel;
    private int relationShip;
    private String id;
    private String pictureUrl;
    private String diseaseName;
    private int targetAmount;


    /**
     * Judges emptiness by content alone: null info, or null or empty content, gives true. A filled
     * title with content "" still counts as empty, while content " " does not.
     */
    public static boolean isEmpty(RaiseCacheInfo raiseCacheInfo) {
        if (raiseCacheInfo == null) {
            return true;
        }
        if (TextUtils.isEmpty(raiseCacheInfo.getContent())) {
            return true;
        }
        return false;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorIdCardVo() {
        return creatorIdCardVo;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getId() {
        return id;
    }

    public String getPatientIdCardVo() {
        return patientIdCardVo;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public int getTargetAmount() {
        return targetAmount;
    }

    public String getTitle() {
        return title;
    }
}
