/*
 * Holds one fundraising item's details as plain fields: campaign text, target and raised amounts,
 * timing, payee and applicant data, and a set of status, reject and display flags. Every field is
 * private with a getter, and only raiserFinish also has a setter. The other fields keep their Java
 * defaults (0, 0.0, false, null) unless written from outside the class's API, for example by
 * reflection. No method checks or derives a value, so callers read raw fields and must handle null
 * strings and zero numbers themselves.
 */
package com.fendetor.aixinchou.model;

public class RaiseItemInfo {

    /**
     * Read by isRaiseInfoRiskPassed and false until written, so an instance that was never filled
     * reads as not passed.
     */
    private boolean raiseInfoRiskPassed;
    /**
     * id has no getter and is visible only through toString; infoId below is the string identifier
     * that getInfoId exposes.
     */
    private int id;
    private String infoId;
    private String userId;
    private String userHeadImgUrl;
    private String userNickName;
    //亲友关系
    private String relation;
    //亲友关系类型
    private String relationType;
    private String channelType;
    private String payeeName;
    private String payeeIdCard;
    private String payeeMobile;
    private String payeeBankName;
    private String payeeBankCard;
    private String applicantName;
    private String title;
    private String use;
    private String titleImg;
    private String content;
    private String from;
    /**
     * targetAmount and amount are doubles, so any sum or comparison a caller makes carries binary
     * floating-point rounding; for example 0.1 + 0.2 yields 0.30000000000000004, not 0.3.
     */
    private double targetAmount;
    private double amount;
    private int donationCount;
    /**
     * createTime, beginTime and endTime are longs with no unit or range enforced here; 0 is also
     * what an unwritten field reads as.
     */
    private long createTime;
    private long beginTime;
    private long endTime;
    private int status;
    /**
     * remainedDays is a stored count; this class does not compute it from beginTime or endTime.
     */
    private int remainedDays;
    private boolean rechargeAble;
    /**
     * crowdfundingAuthor is typed, while the attachment list and treatment fields below are held
     * as Object, so callers must check their runtime type before casting.
     */
    private CrowdfundingAuthorBean crowdfundingAuthor;
    private Object crowdfundingAttachmentList;
    private Object crowdfundingTreatment;
    private int shareCount;
    private int dataStatus;
    /**
     * firstApproveStatus is a String while the other status fields are ints, so it must be
     * compared with equals rather than ==.
     */
    private String firstApproveStatus;
    private boolean hasFinished;
    private int infoStatus;
    private int type;
    /**
     * rejectType, baseInfoRejected and extInfoRejected are separate fields, and nothing in this
     * class keeps them consistent with each other.
     */
    private int rejectType;//--拒绝类型
    private boolean baseInfoRejected;//基本信息拒绝
    private boolean extInfoRejected;//扩展信息拒绝
    private int originatorType;
    //显示状态
    private int displayStatus;
    private boolean raiserFinish;

    /**
     * Declared apart from the other fields, but toString prints it second, right after id.
     */
    private int infoCapitalCompensationStatus;
    public int getInfoCapitalCompensationStatus() {
        return infoCapitalCompensationStatus;
    }

    public boolean isBaseInfoRejected() {
        return baseInfoRejected;
    }

    public boolean isExtInfoRejected() {
        return extInfoRejected;
    }

    public int getOriginatorType() {
        return originatorType;
    }

    public int getRejectType() {
        return rejectType;
    }

    public String getInfoId() {
        return infoId;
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

    public String getApplicantName() {
        return applicantName;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public double getAmount() {
        return amount;
    }

    public int getDonationCount() {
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

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public int getRemainedDays() {
        return remainedDays;
    }

    public boolean isRechargeAble() {
        return rechargeAble;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUse() {
        return use;
    }

    public CrowdfundingAuthorBean getCrowdfundingAuthor() {
        return crowdfundingAuthor;
    }

    public Object getCrowdfundingAttachmentList() {
        return crowdfundingAttachmentList;
    }

    public Object getCrowdfundingTreatment() {
        return crowdfundingTreatment;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getFirstApproveStatus() {
        return firstApproveStatus;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public boolean isRaiseInfoRiskPassed() {
        return raiseInfoRiskPassed;
    }

    public boolean isRaiserFinish() {
        return raiserFinish;
    }

    /**
     * The only mutator in the class, so raiserFinish is the one field a caller can change on an
     * existing instance through its API.
     */
    public void setRaiserFinish(boolean raiserFinish) {
        this.raiserFinish = raiserFinish;
    }

    public int getType() {
        return type;
    }

    public String getPayeeIdCard() {
        return payeeIdCard;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public String getPayeeBankCard() {
        return payeeBankCard;
    }

    @Override
    public String toString() {
        // Concatenates every field in a fixed order. String fields are wrapped in single quotes,
        // so a null prints as 'null' and an empty string as ''. Numbers and booleans print bare,
        // and nested objects print through String.valueOf, which gives their own toString or null.
        return "RaiseItemInfo{" +
                "id=" + id +
                ", infoCapitalCompensationStatus=" + infoCapitalCompensationStatus +
                ", infoId='" + infoId + '\'' +
                ", userId='" + userId + '\'' +
                ", userHeadImgUrl='" + userHeadImgUrl + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", relation='" + relation + '\'' +
                ", relationType='" + relationType + '\'' +
                ", channelType='" + channelType + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", payeeIdCard='" + payeeIdCard + '\'' +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", payeeBankName='" + payeeBankName + '\'' +
                ", payeeBankCard='" + payeeBankCard + '\'' +
                ", applicantName='" + applicantName + '\'' +
                ", title='" + title + '\'' +
                ", use='" + use + '\'' +
                ", titleImg='" + titleImg + '\'' +
                ", content='" + content + '\'' +
                ", from='" + from + '\'' +
                ", targetAmount=" + targetAmount +
                ", amount=" + amount +
                ", donationCount=" + donationCount +
                ", createTime=" + createTime +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", status=" + status +
                ", remainedDays=" + remainedDays +
                ", rechargeAble=" + rechargeAble +
                ", crowdfundingAuthor=" + crowdfundingAuthor +
                ", crowdfundingAttachmentList=" + crowdfundingAttachmentList +
                ", crowdfundingTreatment=" + crowdfundingTreatment +
                ", shareCount=" + shareCount +
                ", dataStatus=" + dataStatus +
                ", firstApproveStatus='" + firstApproveStatus + '\'' +
                ", hasFinished=" + hasFinished +
                ", infoStatus=" + infoStatus +
                ", type=" + type +
                ", rejectType=" + rejectType +
                ", originatorType=" + originatorType +
                ", baseInfoRejected=" + baseInfoRejected +
                ", extInfoRejected=" + extInfoRejected +
                ", displayStatus=" + displayStatus +
                ", raiseInfoRiskPassed=" + raiseInfoRiskPassed +
                ", raiserFinish=" + raiserFinish +
                '}';
    }
}
