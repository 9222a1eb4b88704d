/*
 * Holds one raise entry as a plain mutable bean with a public getter and setter for each field.
 * Each accessor just reads or assigns its field with no checks, so null, negative or mismatched
 * values pass through unchanged. Primitive fields start at 0, 0.0 or false and reference fields at
 * null until set. A nested CrowdfundingAuthorBean holds author details and is reached through
 * getCrowdfundingAuthor. toString prints the fields in declaration order.
 */
package com.fendetor.aixinchou.raiselist;

/**
 * Many fields are typed Object, so their getters return whatever was set and callers must check
 * the runtime type before casting, or a ClassCastException follows.
 */
public class RaiseListBean {

    /**
     * id is an int while infoId and userId are Strings; they are separate fields, and nothing here
     * keeps them in step.
     */
    private int id;
    private String infoId;
    private String userId;
    private String userHeadImgUrl;
    private String userNickName;
    private String relation;
    private String relationType;
    private String channelType;
    /**
     * The payee name, id-card, bank-name and bank-card fields are Object while payeeMobile is a
     * String, so only the mobile getter gives text without a cast.
     */
    private Object payeeName;
    private Object payeeIdCard;
    private String payeeMobile;
    private Object payeeBankName;
    private Object payeeBankCard;
    /**
     * applicantName, use and content are Object as well, while title and titleImg are Strings.
     */
    private Object applicantName;
    private String title;
    private Object use;
    private String titleImg;
    private Object content;
    private String from;
    /**
     * Both amounts are double, so decimal values are held approximately, and toString prints the
     * Java double form: a target of 5000 appears as targetAmount=5000.0.
     */
    private double targetAmount;
    private double amount;
    private int donationCount;
    /**
     * The three times are long and carry no unit or time zone here; the nested author bean's
     * createTime is a different field typed Object.
     */
    private long createTime;
    private long beginTime;
    private long endTime;
    /**
     * status, dataStatus, infoStatus and displayStatus are separate ints and firstApproveStatus is
     * a String; nothing here relates or limits their values, and each starts at 0 or null.
     */
    private int status;
    /**
     * remainedDays is stored as given, not computed from endTime, so a caller that changes one
     * must set the other itself.
     */
    private int remainedDays;
    private boolean rechargeAble;
    /**
     * Null until setCrowdfundingAuthor is called, so callers reading author details must check it
     * first.
     */
    private CrowdfundingAuthorBean crowdfundingAuthor;
    /**
     * crowdfundingAttachmentList and crowdfundingTreatment are Object, so any list or structure
     * put in them comes back only as Object.
     */
    private Object crowdfundingAttachmentList;
    private Object crowdfundingTreatment;
    private int shareCount;
    private int dataStatus;
    private String firstApproveStatus;
    /**
     * hasFinished is its own flag, read through isHasFinished, and is not derived from endTime or
     * status.
     */
    private boolean hasFinished;
    private int infoStatus;
    private int type;
    private int rejectType;
    private int originatorType;
    /**
     * The two rejection flags are independent booleans beside rejectType, so either can be true
     * while the other is false.
     */
    private boolean baseInfoRejected;
    private boolean extInfoRejected;
    private int displayStatus;

    /**
     * Defaults to false and is the last value toString prints.
     */
    private boolean raiseInfoRiskPassed;

    public boolean isRaiseInfoRiskPassed() {
        return raiseInfoRiskPassed;
    }

    public void setRaiseInfoRiskPassed(boolean raiseInfoRiskPassed) {
        this.raiseInfoRiskPassed = raiseInfoRiskPassed;
    }

    /**
     * Defaults to 0 and is the only field toString leaves out, so its value never appears in that
     * text.
     */
    private int infoCapitalCompensationStatus;

    public void setInfoCapitalCompensationStatus(int infoCapitalCompensationStatus) {
        this.infoCapitalCompensationStatus = infoCapitalCompensationStatus;
    }

    public int getInfoCapitalCompensationStatus() {
        return this.infoCapitalCompensationStatus;
    }

    public int getId() {
        return id;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getUserId() {
        return userId;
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

    public Object getPayeeName() {
        return payeeName;
    }

    public Object getPayeeIdCard() {
        return payeeIdCard;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public Object getPayeeBankName() {
        return payeeBankName;
    }

    public Object getPayeeBankCard() {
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

    public Object getContent() {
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

    public int getRemainedDays() {
        return remainedDays;
    }

    public boolean isRechargeAble() {
        return rechargeAble;
    }

    /**
     * Returns the same nested instance, not a copy, so changes made through it show up in this
     * bean.
     */
    public CrowdfundingAuthorBean getCrowdfundingAuthor() {
        return crowdfundingAuthor;
    }

    public Object getCrowdfundingAttachmentList() {
        return crowdfundingAttachmentList;
    }

    public Object getCrowdfundingTreatment() {
        return crowdfundingTreatment;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getDataStatus() {
        return dataStatus;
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

    /**
     * Setters assign without checks, so a negative id or count is stored as is.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setPayeeName(Object payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeIdCard(Object payeeIdCard) {
        this.payeeIdCard = payeeIdCard;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public void setPayeeBankName(Object payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public void setPayeeBankCard(Object payeeBankCard) {
        this.payeeBankCard = payeeBankCard;
    }

    public void setApplicantName(Object applicantName) {
        this.applicantName = applicantName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse(Object use) {
        this.use = use;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Nothing ties amount to targetAmount, so amount may exceed the target or be negative.
     */
    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDonationCount(int donationCount) {
        this.donationCount = donationCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemainedDays(int remainedDays) {
        this.remainedDays = remainedDays;
    }

    public void setRechargeAble(boolean rechargeAble) {
        this.rechargeAble = rechargeAble;
    }

    /**
     * Stores the reference given, so later changes to that author object are seen through this
     * bean, and null clears it.
     */
    public void setCrowdfundingAuthor(CrowdfundingAuthorBean crowdfundingAuthor) {
        this.crowdfundingAuthor = crowdfundingAuthor;
    }

    public void setCrowdfundingAttachmentList(Object crowdfundingAttachmentList) {
        this.crowdfundingAttachmentList = crowdfundingAttachmentList;
    }

    public void setCrowdfundingTreatment(Object crowdfundingTreatment) {
        this.crowdfundingTreatment = crowdfundingTreatment;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setFirstApproveStatus(String firstApproveStatus) {
        this.firstApproveStatus = firstApproveStatus;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRejectType(int rejectType) {
        this.rejectType = rejectType;
    }

    public void setOriginatorType(int originatorType) {
        this.originatorType = originatorType;
    }

    public void setBaseInfoRejected(boolean baseInfoRejected) {
        this.baseInfoRejected = baseInfoRejected;
    }

    public void setExtInfoRejected(boolean extInfoRejected) {
        this.extInfoRejected = extInfoRejected;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    @Override
    public String toString() {
        // Built by concatenation: String fields are wrapped in single quotes, so a null title
        // prints as title='null', while Object fields print through their own toString or as a
        // bare null. crowdfundingAuthor prints in Object's default class-and-hash form, because
        // CrowdfundingAuthorBean does not override toString.
        return "RaiseListBean{" +
                "id=" + id +
                ", infoId='" + infoId + '\'' +
                ", userId='" + userId + '\'' +
                ", userHeadImgUrl='" + userHeadImgUrl + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", relation='" + relation + '\'' +
                ", relationType='" + relationType + '\'' +
                ", channelType='" + channelType + '\'' +
                ", payeeName=" + payeeName +
                ", payeeIdCard=" + payeeIdCard +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", payeeBankName=" + payeeBankName +
                ", payeeBankCard=" + payeeBankCard +
                ", applicantName=" + applicantName +
                ", title='" + title + '\'' +
                ", use=" + use +
                ", titleImg='" + titleImg + '\'' +
                ", content=" + content +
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
                '}';
    }

    /**
     * Static nested class, so it can be created without a RaiseListBean; it defines no toString,
     * equals or hashCode of its own.
     */
    public static class CrowdfundingAuthorBean {

        /**
         * Most author fields are Object, including the name, phone and id-card values and their
         * crypto counterparts, so each result needs a type check before use as text.
         */
        private Object name;
        private Object phone;
        private Object idType;
        private Object idCard;
        private Object mail;
        private Object qq;
        private Object provinceName;
        private Object cryptoPhone;
        private Object cryptoIdCard;
        /**
         * status and the two insurance fields are the nested bean's only ints, and all three
         * default to 0.
         */
        private int status;
        /**
         * lastModified and createTime are Object here, unlike the outer bean's long createTime, so
         * author times need their own conversion.
         */
        private Object lastModified;
        private Object createTime;
        /**
         * The insurance fields are ints, not booleans, and no code here limits them to particular
         * values.
         */
        private int commercialInsurance;
        private int healthInsurance;

        /**
         * Each accessor below reads or writes one field directly, with no checks or conversion.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getIdType() {
            return idType;
        }

        public void setIdType(Object idType) {
            this.idType = idType;
        }

        public Object getIdCard() {
            return idCard;
        }

        public void setIdCard(Object idCard) {
            this.idCard = idCard;
        }

        public Object getMail() {
            return mail;
        }

        public void setMail(Object mail) {
            this.mail = mail;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public Object getCryptoPhone() {
            return cryptoPhone;
        }

        public void setCryptoPhone(Object cryptoPhone) {
            this.cryptoPhone = cryptoPhone;
        }

        public Object getCryptoIdCard() {
            return cryptoIdCard;
        }

        public void setCryptoIdCard(Object cryptoIdCard) {
            this.cryptoIdCard = cryptoIdCard;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getLastModified() {
            return lastModified;
        }

        public void setLastModified(Object lastModified) {
            this.lastModified = lastModified;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getCommercialInsurance() {
            return commercialInsurance;
        }

        public void setCommercialInsurance(int commercialInsurance) {
            this.commercialInsurance = commercialInsurance;
        }

        public int getHealthInsurance() {
            return healthInsurance;
        }

        public void setHealthInsurance(int healthInsurance) {
            this.healthInsurance = healthInsurance;
        }
    }
}
