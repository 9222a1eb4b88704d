/*
 * Read-only holder of one case's details, split into three nested beans. No field has a setter or
 * constructor, so values are written only from outside the class by reflection, and a part missing
 * from the answer stays null.
 */
package com.fendetor.aixinchou.model;

/**
 * Details of a case (get-funding-info): raiser, payee and base info.
 */
public class CaseDetailBean {
    /**
     * Any of the three parts can be null, so callers check each one before reading its fields.
     */
    private CrowdfundingUserInfoBean crowdfundingUserInfo;
    private PayeeInfoBean payeeInfo;
    private BaseInfoBean baseInfo;

    public CrowdfundingUserInfoBean getCrowdfundingUserInfo() {
        return crowdfundingUserInfo;
    }

    public PayeeInfoBean getPayeeInfo() {
        return payeeInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * The raiser: nickname and head image.
     */
    public static class CrowdfundingUserInfoBean {
        private String nickname;
        private String headImgUrl;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }

    /**
     * The payee's name.
     */
    public static class PayeeInfoBean {
        private String payeeName;

        public String getPayeeName() {
            return payeeName;
        }
    }

    /**
     * Title, content, target and raised amounts, donation count.
     */
    public static class BaseInfoBean {
        private String title;
        private String content;
        /**
         * The amounts and the count are ints, so they cannot hold fractions and default to 0 when
         * absent.
         */
        private int targetAmount;
        private int amount;
        private int donationCount;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getTargetAmount() {
            return targetAmount;
        }

        public int getAmount() {
            return amount;
        }

        public int getDonationCount() {
            return donationCount;
        }
    }
}
