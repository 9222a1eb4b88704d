/*
 * One stored tracking record as read back from the table: its primary key, the event serialized as
 * JSON, a version string, a creation value and a report status, with plain getters and setters.
 */
package com.zenvotia.lanvotix.store;

/**
 * 埋点数据行
 */
public class LanvoTixRow {

    /**
     * Matches the _id column; deletes and status updates find the row by this value.
     */
    private int id;//id
    private String content;//埋点内容
    private String version;//版本号
    /**
     * Holds the event's opTime, which orders rows for upload.
     */
    private int created;//创建时间
    /**
     * Holds one of LanvoTixBD.REPORT_DONE (0), REPORT_ING (1) or REPORT_NO (2).
     */
    private int report;//上报状态

    public String getContent() {
        return content;
    }

    public int getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public int getReport() {
        return report;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
