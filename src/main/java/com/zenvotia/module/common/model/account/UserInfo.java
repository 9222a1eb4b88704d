/*
 * Holds one user's session and profile values and carries them between Android components as a
 * Parcelable. Instances come only from the nested Builder returned by newUserInfo(). Its private
 * constructor copies each builder field into the object once, and there are no setters, so values
 * stay fixed after build(). writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with the same types, and CREATOR links that constructor to the framework.
 */
package com.zenvotia.module.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private String sdToken;         // server access token

    private String refreshToken;    // refresh token

    private String nickname;        // 昵称

    private String headImgUrl;      // 头像

    private String uniqId;

    private String mobile;          // 手机号

    private long expiresTime;       // token失效时间

    private String userId;          // 用户id

    private String cryptoUserId;    // 加密用户id

    private String bizType;         // 业务类型

    private String platform;        // 平台

    private boolean delete;

    private boolean bindMobile;     // 是否已绑定手机号

    private boolean anonymous;      // 当前登录是否匿名登录

    /**
     * Entry point for construction; any field left unset keeps the Java default: null for strings,
     * 0 for expiresTime and false for the flags.
     */
    public static Builder newUserInfo() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCryptoUserId() {
        return cryptoUserId;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSdToken() {
        return sdToken;
    }

    public String getUniqId() {
        return uniqId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isDelete() {
        return delete;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; null strings appear as the text null inside the
        // quotes.
        return "UserInfo{" +
                "sdToken='" + sdToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", uniqId='" + uniqId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", expiresTime=" + expiresTime +
                ", userId='" + userId + '\'' +
                ", cryptoUserId='" + cryptoUserId + '\'' +
                ", bizType='" + bizType + '\'' +
                ", platform='" + platform + '\'' +
                ", delete=" + delete +
                ", bindMobile=" + bindMobile +
                ", anonymous=" + anonymous +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: it must match the reads in UserInfo(Parcel) field
        // for field, or later values would land in the wrong fields.
        dest.writeString(this.sdToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.nickname);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.uniqId);
        dest.writeString(this.mobile);
        // expiresTime goes as a long between the mobile and userId strings, and the reader calls
        // readLong at that same position.
        dest.writeLong(this.expiresTime);
        dest.writeString(this.userId);
        dest.writeString(this.cryptoUserId);
        dest.writeString(this.bizType);
        dest.writeString(this.platform);
        // Each flag is written as a byte, 1 or 0; for example delete=true, bindMobile=false,
        // anonymous=true writes 1, 0, 1.
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
    }

    /**
     * Changing the builder after build() does not alter this instance, since every field is a
     * primitive or an immutable String.
     */
    private UserInfo(Builder builder) {
        sdToken = builder.sdToken;
        refreshToken = builder.refreshToken;
        nickname = builder.nickname;
        headImgUrl = builder.headImgUrl;
        uniqId = builder.uniqId;
        mobile = builder.mobile;
        expiresTime = builder.expiresTime;
        userId = builder.userId;
        cryptoUserId = builder.cryptoUserId;
        bizType = builder.bizType;
        platform = builder.platform;
        delete = builder.delete;
        bindMobile = builder.bindMobile;
        anonymous = builder.anonymous;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; readString gives back null where null was
     * written.
     */
    protected UserInfo(Parcel in) {
        this.sdToken = in.readString();
        this.refreshToken = in.readString();
        this.nickname = in.readString();
        this.headImgUrl = in.readString();
        this.uniqId = in.readString();
        this.mobile = in.readString();
        this.expiresTime = in.readLong();
        this.userId = in.readString();
        this.cryptoUserId = in.readString();
        this.bizType = in.readString();
        this.platform = in.readString();
        // Any nonzero byte counts as true, matching the 1/0 encoding used when writing.
        this.delete = in.readByte() != 0;
        this.bindMobile = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
    }

    /**
     * Used by the framework to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Mutable staging copy of every UserInfo field; each setter returns the same builder so calls
     * chain, and setting a field twice keeps the last value.
     */
    public static final class Builder {
        private String sdToken;
        private String refreshToken;
        private String nickname;
        private String headImgUrl;
        private String uniqId;
        private String mobile;
        private long expiresTime;
        private String userId;
        private String cryptoUserId;
        private String bizType;
        private String platform;
        private boolean delete;
        private boolean bindMobile;
        private boolean anonymous;

        /**
         * Private, so code outside UserInfo can get a builder only through newUserInfo().
         */
        private Builder() {
        }

        public Builder anonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder bindMobile(boolean bindMobile) {
            this.bindMobile = bindMobile;
            return this;
        }

        public Builder bizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        /**
         * May be called more than once; each call makes a new, independent UserInfo from the
         * builder's current values.
         */
        public UserInfo build() {
            return new UserInfo(this);
        }

        public Builder cryptoUserId(String cryptoUserId) {
            this.cryptoUserId = cryptoUserId;
            return this;
        }

        public Builder delete(boolean delete) {
            this.delete = delete;
            return this;
        }

        public Builder expiresTime(long expiresTime) {
            this.expiresTime = expiresTime;
            return this;
        }

        public Builder headImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder sdToken(String sdToken) {
            this.sdToken = sdToken;
            return this;
        }

        public Builder uniqId(String uniqId) {
            this.uniqId = uniqId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
