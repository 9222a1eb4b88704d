/*
 * Reports the state of an initial audit: a numeric code, a text status, an in-progress flag and,
 * when present, a nested reject option. Values are stored and returned as given, and the class
 * never derives one from another.
 */
package com.fendetor.aixinchou.model;

public class FirstAuditBean {

    /**
     * The int code and the String status are separate fields that nothing keeps in step, and an
     * unset code reads 0.
     */
    private int initialAuditStatusCode;
    private String initialAuditStatus;
    private boolean onInitialAudit;
    private InitialAuditRejectOptionBean initialAuditRejectOption;

    public int getInitialAuditStatusCode() {
        return initialAuditStatusCode;
    }

    public void setInitialAuditStatusCode(int initialAuditStatusCode) {
        this.initialAuditStatusCode = initialAuditStatusCode;
    }

    public String getInitialAuditStatus() {
        return initialAuditStatus;
    }

    public void setInitialAuditStatus(String initialAuditStatus) {
        this.initialAuditStatus = initialAuditStatus;
    }

    public boolean isOnInitialAudit() {
        return onInitialAudit;
    }

    public void setOnInitialAudit(boolean onInitialAudit) {
        this.onInitialAudit = onInitialAudit;
    }

    public InitialAuditRejectOptionBean getInitialAuditRejectOption() {
        return initialAuditRejectOption;
    }

    public void setInitialAuditRejectOption(InitialAuditRejectOptionBean initialAuditRejectOption) {
        this.initialAuditRejectOption = initialAuditRejectOption;
    }

    /**
     * Static nested holder for per-section statuses as Strings plus an untyped rejectDetail; the
     * outer reference stays null until it is set.
     */
    public static class InitialAuditRejectOptionBean {

        private String baseInfoStatus;
        private String firstApproveStatus;
        /**
         * Typed as Object, so its runtime type must be checked before casting.
         */
        private Object rejectDetail;

        public String getBaseInfoStatus() {
            return baseInfoStatus;
        }

        public void setBaseInfoStatus(String baseInfoStatus) {
            this.baseInfoStatus = baseInfoStatus;
        }

        public String getFirstApproveStatus() {
            return firstApproveStatus;
        }

        public void setFirstApproveStatus(String firstApproveStatus) {
            this.firstApproveStatus = firstApproveStatus;
        }

        public Object getRejectDetail() {
            return rejectDetail;
        }

        public void setRejectDetail(Object rejectDetail) {
            this.rejectDetail = rejectDetail;
        }
    }
}
