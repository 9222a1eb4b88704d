/*
 * Read-only record of one crowdfunding case, with one getter per field and no setters, so values
 * stay at their defaults unless written from outside. It nests a CrowdfundingAuthorBean, a
 * CrowdfundingTreatmentBean and a list of CrowdfundingAttachment. Each is returned as the stored
 * reference, so changes to the list reach this object. Money, counts and remaining days come as
 * Strings, times as long values, and states as separate int and boolean fields.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class SuccessCaseData {

    /**
     * Amounts and the donation count are Strings, so any arithmetic needs parsing, and callers
     * must handle null or non-numeric values.
     */
    private String targetAmount;
    private String amount;
    private String donationCount;
    /**
     * Times are long values. This class does not fix their unit or epoch.
     */
    private long createTime;
    private long beginTime;
    private long endTime;
    private String status;
    private String remainedDays;
    private boolean rechargeAble;
    private String infoId;
    private String alias;
    private CrowdfundingAuthorBean crowdfundingAuthor;
    /**
     * No initializer, so this list is null until written. Iterate it only after a null check.
     */
    private List<CrowdfundingAttachment> crowdfundingAttachmentList;
    private CrowdfundingTreatmentBean crowdfundingTreatment;
    private int dataStatus;
    private int infoStatus;
    private boolean hasFinished;
    private int shareCount;
    private String userHeadImgUrl;
    private String userNickName;
    private String relation;
    private String relationType;
    private String channelType;
    private String payeeName;
    private String payeeIdCard;
    private String payeeMobile;
    private String payeeBankName;
    private String payeeBankCard;
    /**
     * applicantName and use are typed Object, so callers must check the runtime type before
     * treating them as text.
     */
    private Object applicantName;
    private String title;
    private Object use;
    private String titleImg;
    private String content;
    private String from;
    /**
     * type, rejectType and originatorType are int codes whose values this class does not name.
     * When unset, they read as 0.
     */
    private int type;
    private int rejectType;
    private int originatorType;
    /**
     * The two rejection flags are independent, so base info and extended info can each be rejected
     * alone or together.
     */
    private boolean baseInfoRejected;
    private boolean extInfoRejected;
    private int displayStatus;

    public String getInfoId() {
        return infoId;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeIdCard() {
        return payeeIdCard;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public String getPayeeBankCard() {
        return payeeBankCard;
    }

    public Object getApplicantName() {
        return applicantName;
    }

    public String getTitle() {
        return title;
    }

    public Object getUse() {
        return use;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getDonationCount() {
        return donationCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getRemainedDays() {
        return remainedDays;
    }

    public boolean isRechargeAble() {
        return rechargeAble;
    }

    public CrowdfundingAuthorBean getCrowdfundingAuthor() {
        return crowdfundingAuthor;
    }

    public List<CrowdfundingAttachment> getCrowdfundingAttachmentList() {
        return crowdfundingAttachmentList;
    }

    public CrowdfundingTreatmentBean getCrowdfundingTreatment() {
        return crowdfundingTreatment;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public int getType() {
        return type;
    }

    public int getRejectType() {
        return rejectType;
    }

    public int getOriginatorType() {
        return originatorType;
    }

    public boolean isBaseInfoRejected() {
        return baseInfoRejected;
    }

    public boolean isExtInfoRejected() {
        return extInfoRejected;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

}
