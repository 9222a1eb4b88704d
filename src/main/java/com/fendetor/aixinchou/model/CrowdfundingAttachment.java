/*
 * Read-only record of one crowdfunding attachment, held in SuccessCaseData's attachment list. It
 * has no setters or constructor arguments, so every field keeps its default, 0 or null, unless
 * something outside the class writes it.
 */
package com.fendetor.aixinchou.model;

public class CrowdfundingAttachment {
    private int type;
    private String url;
    private int sequence;
    private int id;
    private Object repeatCases;
    private int ps;
    private int watermark;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getSequence() {
        return sequence;
    }

    public int getId() {
        return id;
    }

    public Object getRepeatCases() {
        return repeatCases;
    }

    public int getPs() {
        return ps;
    }

    public int getWatermark() {
        return watermark;
    }
}
