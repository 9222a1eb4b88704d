/*
 * Carries one logged-in user's tokens, profile and account flags as a mutable bean with getters
 * and setters, and lets Android pass it between components through a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order and with the same types,
 * because a Parcel carries no field names. CREATOR is the hook the platform calls to rebuild
 * instances.
 */
package com.zenvotia.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明：我们的bean类
 */

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class SDLoginUserInfo implements Parcelable {

    private String sdToken;
    private String refreshToken;
    private String nickname;
    private String headImgUrl;
    private String uniqId;
    private String mobile;

    // Defaults to 0 until set, and is parcelled with writeLong/readLong rather than as a string.
    private long expiresTime;
    private String userId;
    private String cryptoUserId;

    private String bizType;
    private String platform;
    // Booleans default to false and travel through a Parcel as one byte each.
    private boolean delete;
    private boolean bindMobile;
    private boolean anonymous;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getCryptoUserId() {
        return cryptoUserId;
    }

    public void setCryptoUserId(String cryptoUserId) {
        this.cryptoUserId = cryptoUserId;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSdToken() {
        return sdToken;
    }

    public void setSdToken(String sdToken) {
        this.sdToken = sdToken;
    }

    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    // Prints every field, tokens and mobile included, under the label UserInfo rather than the
    // class name.
    @Override
    public String toString() {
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

    // The no-argument constructor leaves strings null, expiresTime 0 and flags false; callers fill
    // it through the setters.
    public SDLoginUserInfo() {
    }

    // Returns 0 because no field is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    // The order here is a contract with SDLoginUserInfo(Parcel): sdToken, refreshToken, nickname,
    // headImgUrl, uniqId, mobile, expiresTime, userId, cryptoUserId, bizType, platform, then the
    // three flags. Inserting or reordering one write without the matching read shifts every later
    // value into the wrong field.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sdToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.nickname);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.uniqId);
        dest.writeString(this.mobile);
        dest.writeLong(this.expiresTime);
        dest.writeString(this.userId);
        dest.writeString(this.cryptoUserId);
        dest.writeString(this.bizType);
        dest.writeString(this.platform);
        // Flags become byte 1 for true and 0 for false, so delete=true writes 1.
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
    }

    // Reads back in the write order; a null string written by writeString comes back as null, so
    // unset fields survive the round trip.
    public SDLoginUserInfo(Parcel in) {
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
        // Any nonzero byte counts as true, so 1 from writeToParcel restores true and 0 restores
        // false.
        this.delete = in.readByte() != 0;
        this.bindMobile = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
    }

    // Android finds this static field by name when unparcelling; createFromParcel delegates to the
    // Parcel constructor, and newArray returns an array of nulls of the requested size.
    public static final Parcelable.Creator<SDLoginUserInfo> CREATOR = new Parcelable.Creator<SDLoginUserInfo>() {
        @Override
        public SDLoginUserInfo createFromParcel(Parcel source) {
            return new SDLoginUserInfo(source);
        }

        @Override
        public SDLoginUserInfo[] newArray(int size) {
            return new SDLoginUserInfo[size];
        }
    };
}
