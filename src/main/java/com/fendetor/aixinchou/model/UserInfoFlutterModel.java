/*
 * Carries a signed-in user's tokens, profile strings, expiry time and ids, and implements
 * Parcelable so it can be written into and rebuilt from an Android Parcel. writeToParcel writes
 * the eleven fields in a fixed sequence, and the protected Parcel constructor reads them back in
 * that same sequence. CREATOR is the entry point that Android uses to rebuild instances. The
 * public no-argument constructor and the setters build an instance directly.
 */
package com.fendetor.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

//注意：会被flutter通道直接使用，修改或混淆需要修改flutter的方法名
public class UserInfoFlutterModel implements Parcelable{
    /**
     * sdToken and refreshToken are plain strings, and nothing here checks them against
     * expiresTime.
     */
    private String sdToken;
    private String refreshToken;
    private String nickname;
    private String headImgUrl;
    private String uniqId;
    private String mobile;
    /**
     * The only non-String field. It travels through writeLong and readLong as the seventh value,
     * so its slot must match on both sides.
     */
    private long expiresTime;
    private String userId;
    private String cryptoUserId;
    private String bizType;
    private String platform;

    /**
     * Reads fields in exactly the order writeToParcel writes them. One step out of place shifts
     * every later value; for example, swapping the nickname and headImgUrl reads would load each
     * into the other's field.
     */
    protected UserInfoFlutterModel(Parcel in) {
        sdToken = in.readString();
        refreshToken = in.readString();
        nickname = in.readString();
        headImgUrl = in.readString();
        uniqId = in.readString();
        mobile = in.readString();
        expiresTime = in.readLong();
        userId = in.readString();
        cryptoUserId = in.readString();
        bizType = in.readString();
        platform = in.readString();
    }

    /**
     * Android's Parcelable contract finds this public static field by name. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array whose entries are all
     * null.
     */
    public static final Creator<UserInfoFlutterModel> CREATOR = new Creator<UserInfoFlutterModel>() {
        @Override
        public UserInfoFlutterModel createFromParcel(Parcel in) {
            return new UserInfoFlutterModel(in);
        }

        @Override
        public UserInfoFlutterModel[] newArray(int size) {
            return new UserInfoFlutterModel[size];
        }
    };

    // 写入顺序须与Parcel构造方法的读取顺序一致
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted; each value is written unconditionally, and a null string is
        // written as null and read back as null by readString.
        dest.writeString(sdToken);
        dest.writeString(refreshToken);
        dest.writeString(nickname);
        dest.writeString(headImgUrl);
        dest.writeString(uniqId);
        dest.writeString(mobile);
        dest.writeLong(expiresTime);
        dest.writeString(userId);
        dest.writeString(cryptoUserId);
        dest.writeString(bizType);
        dest.writeString(platform);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in the same order as the parcel sequence, with strings in single
        // quotes so null shows as 'null'.
        return "UserInfoFlutterModel{" +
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
                '}';
    }

    public String getSdToken() {
        return sdToken;
    }

    public void setSdToken(String sdToken) {
        this.sdToken = sdToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCryptoUserId() {
        return cryptoUserId;
    }

    public void setCryptoUserId(String cryptoUserId) {
        this.cryptoUserId = cryptoUserId;
    }

    /**
     * Leaves every string null and expiresTime 0; writeToParcel writes those defaults as they are.
     */
    public UserInfoFlutterModel() {
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
