/*
 * Read-only holder of a case's withdraw state. The case's own status and amount are nested in
 * BaseInfoBean, and the apply states sit beside it.
 */
package com.fendetor.aixinchou.model;

/**
 * Withdraw state of a case (get-withdraw-base-info): case status and amount, draw and refund states, reject reason.
 */
public class WithDrawStatusBean {
    private BaseInfoBean baseInfo;
    /**
     * The draw status is an int but the refund status is a String, so the two are compared in
     * different ways.
     */
    private int applyDrawStatus;
    private String applyRefundStatus;
    private String rejectReason;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public int getApplyDrawStatus() {
        return applyDrawStatus;
    }

    public String getApplyRefundStatus() {
        return applyRefundStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * Case status and the amount raised.
     */
    public static class BaseInfoBean {
        private int status;
        private int amount;

        public int getStatus() {
            return status;
        }

        public int getAmount() {
            return amount;
        }
    }
}
