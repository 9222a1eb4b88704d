/*
 * Read-only holder of the last rejected case, with getters only. Here infoId names the case, where
 * other beans use infoUuid.
 */
package com.fendetor.aixinchou.raiselist;

/**
 * The last rejected case (get-last-reject-case): case id, title and the reject message.
 */
public class RejectBean {
    private String infoId;
    private String title;
    private String rejectMessage;

    public String getInfoId() {
        return infoId;
    }

    public String getTitle() {
        return title;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }
}
