/*
 * Holds the upload thresholds that LanvoTixReporter reads. The flush values apply when report is
 * called with true and the batch values when it is called with false. For each mode, a report goes
 * ahead once the elapsed interval reaches its TimeInterval, or else once pending rows reach its
 * MinCount, and MaxCount is passed when fetching rows to send. The defaults apply until a setter
 * changes them.
 */
package com.zenvotia.lanvotix.report.confige;

public class ReportConfigeInfo {

    /**
     * anrSwitch starts false and anrThreshold starts at 0.0, the Java defaults.
     */
    private boolean anrSwitch;
    private double anrThreshold;
    /**
     * Flush defaults are 1 to 30 rows with an interval of 3, so a single pending row is enough.
     */
    private int flushReportMinCount = 1;
    private int flushReportMaxCount = 30;
    private int flushReportTimeInterval = 3;
    /**
     * Batch defaults are 10 to 50 rows with an interval of 5, so fewer than 10 rows wait for the
     * interval.
     */
    private int batchReportMinCount = 10;
    private int batchReportMaxCount = 50;
    private int batchReportTimeInterval = 5;
    /**
     * Held alongside the report thresholds, with defaults of 5 and 1.
     */
    private int performanceReportTimeInterval = 5;
    private int planTaskReportTimeInterval = 1;

    public double getAnrThreshold() {
        return anrThreshold;
    }

    public int getBatchReportMaxCount() {
        return batchReportMaxCount;
    }

    public int getBatchReportMinCount() {
        return batchReportMinCount;
    }

    public int getBatchReportTimeInterval() {
        return batchReportTimeInterval;
    }

    public int getFlushReportMaxCount() {
        return flushReportMaxCount;
    }

    public int getFlushReportMinCount() {
        return flushReportMinCount;
    }

    public int getFlushReportTimeInterval() {
        return flushReportTimeInterval;
    }

    public int getPerformanceReportTimeInterval() {
        return performanceReportTimeInterval;
    }

    public int getPlanTaskReportTimeInterval() {
        return planTaskReportTimeInterval;
    }

    public boolean isAnrSwitch() {
        return anrSwitch;
    }

    public void setAnrSwitch(boolean anrSwitch) {
        this.anrSwitch = anrSwitch;
    }

    public void setAnrThreshold(double anrThreshold) {
        this.anrThreshold = anrThreshold;
    }

    public void setBatchReportMaxCount(int batchReportMaxCount) {
        this.batchReportMaxCount = batchReportMaxCount;
    }

    public void setBatchReportMinCount(int batchReportMinCount) {
        this.batchReportMinCount = batchReportMinCount;
    }

    public void setBatchReportTimeInterval(int batchReportTimeInterval) {
        this.batchReportTimeInterval = batchReportTimeInterval;
    }

    public void setFlushReportMaxCount(int flushReportMaxCount) {
        this.flushReportMaxCount = flushReportMaxCount;
    }

    public void setFlushReportMinCount(int flushReportMinCount) {
        this.flushReportMinCount = flushReportMinCount;
    }

    public void setFlushReportTimeInterval(int flushReportTimeInterval) {
        this.flushReportTimeInterval = flushReportTimeInterval;
    }

    public void setPerformanceReportTimeInterval(int performanceReportTimeInterval) {
        this.performanceReportTimeInterval = performanceReportTimeInterval;
    }

    public void setPlanTaskReportTimeInterval(int planTaskReportTimeInterval) {
        this.planTaskReportTimeInterval = planTaskReportTimeInterval;
    }
}
