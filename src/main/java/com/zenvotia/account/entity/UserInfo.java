/*
 * Holds one signed-in user's tokens and profile, and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order and with the same types, or every later field is read wrong. The three booleans go through
 * the parcel as single bytes. CREATOR is what Android uses to rebuild instances, one at a time or
 * as arrays. Callers fill it through setters; the no-argument constructor leaves strings null,
 * expiresTime 0 and all flags false.
 */
package com.zenvotia.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    /**
     * Access token sent with requests. An empty or null value is treated as a failed refresh by
     * the token presenter.
     */
    private String sdToken;
    /**
     * Long-lived token sent alone to the refresh endpoint to obtain a new sdToken.
     */
    private String refreshToken;

    //用户昵称
    private String nickname;
    //用户头像URL
    private String headImgUrl;
    //用户uniqId
    private String uniqId;
    //手机号码
    private String mobile;

    //sdToken过期时间
    private long expiresTime;
    //用户标识
    private String userId;
    //加密后的用户标识
    private String cryptoUserId;
    //业务类型
    private String bizType;
    //登录第三方平台
    private String platform;
    //用户是否被删除
    private boolean delete;
    //用户是否绑定手机号
    private boolean bindMobile;
    //是否匿名用户
    private boolean anonymous;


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

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCryptoUserId(String cryptoUserId) {
        this.cryptoUserId = cryptoUserId;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSdToken(String sdToken) {
        this.sdToken = sdToken;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field as it is, including both tokens and the mobile number, with null
        // strings shown as "null".
        return "UserInfo{"
                + "sdToken='" + sdToken + '\''
                + ", refreshToken='" + refreshToken + '\''
                + ", nickname='" + nickname + '\''
                + ", headImgUrl='" + headImgUrl + '\''
                + ", uniqId='" + uniqId + '\''
                + ", mobile='" + mobile + '\''
                + ", expiresTime=" + expiresTime
                + ", userId='" + userId + '\''
                + ", cryptoUserId='" + cryptoUserId + '\''
                + ", bizType='" + bizType + '\''
                + ", platform='" + platform + '\''
                + ", delete=" + delete
                + ", bindMobile=" + bindMobile
                + ", anonymous=" + anonymous
                + '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: six strings, a long, four strings, then three flag bytes; the Parcel
        // constructor reads them back in this exact order.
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
        // Each boolean is written as byte 1 for true and 0 for false, because Parcel has no
        // boolean writer that works on every API level.
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
    }

    public UserInfo() {
    }

    /**
     * Must mirror writeToParcel field by field. Inserting a field in one method but not the other
     * shifts every value read after it.
     */
    public UserInfo(Parcel in) {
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
        // Any non-zero byte reads back as true, so a written 1 restores true and a 0 restores
        // false.
        this.delete = in.readByte() != 0;
        this.bindMobile = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild UserInfo objects; newArray only
     * allocates an array of null slots.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
