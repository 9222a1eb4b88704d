/*
 * Read-only holder of the base info of a case under edit, with getters and no setters.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Base info of a case being edited: title, content, target amount, pictures and the reject details.
 */
public class RaiseInfoBean {
    private String title;
    private String content;
    /**
     * An int, so a missing amount reads as 0.
     */
    private int targetAmount;
    private List<String> attachments;
    /**
     * Typed Object, so callers must check what it holds before casting.
     */
    private Object rejectDetails;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTargetAmount() {
        return targetAmount;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public Object getRejectDetails() {
        return rejectDetails;
    }
}
