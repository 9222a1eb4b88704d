/*
 * Holds a user's profile values and lets them travel inside Android Parcels. Instances come either
 * from the chained Builder through the private constructor or from CREATOR through the Parcel
 * constructor, and setters can still change them afterwards. writeToParcel and the Parcel
 * constructor must handle the same six values in the same order, because a Parcel stores no field
 * names.
 */
package com.fendetor.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PersonalInfo implements Parcelable {

    private boolean isBindMobile;//是否绑定手机
    private String headImgUrl;//头像网址
    private String nickname;
    private String mobile;
    private String cryptoUserId;

    /**
     * Stored as a string rather than a boolean: getIsBindWx() returns it raw, and isBindWx() turns
     * it into a flag.
     */
    private String isBindWx;


    public static Builder newPersonalInfo() {
        return new Builder();
    }


    public static final class Builder {

        private boolean isBindMobile;
        private String headImgUrl;
        private String nickname;
        private String mobile;
        private String cryptoUserId;
        private String isBindWx;

        private Builder() {
        }

        public Builder isBindMobile(boolean val) {
            isBindMobile = val;
            return this;
        }

        public Builder headImgUrl(String val) {
            headImgUrl = val;
            return this;
        }

        public Builder nickname(String val) {
            nickname = val;
            return this;
        }

        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder cryptoUserId(String val) {
            cryptoUserId = val;
            return this;
        }

        public Builder isBindWx(String val) {
            isBindWx = val;
            return this;
        }

        public PersonalInfo build() {
            return new PersonalInfo(this);
        }
    }

    public boolean isBindMobile() {
        return isBindMobile;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCryptoUserId() {
        return cryptoUserId;
    }

    @Deprecated
    public String getIsBindWx() {
        return isBindWx;
    }

    /**
     * Only the exact string "true" yields true. The values "0", "1", "TRUE", null and any other
     * value yield false, since TextUtils.equals compares case-sensitively and matches null only
     * against null.
     */
    public boolean isBindWx() {
        if (TextUtils.equals(isBindWx, "0")) {
            return false;
        } else if (TextUtils.equals(isBindWx, "true")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the same field as isBindMobile(); both names read one value.
     */
    public boolean isIsBindMobile() {
        return isBindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        isBindMobile = bindMobile;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCryptoUserId(String cryptoUserId) {
        this.cryptoUserId = cryptoUserId;
    }

    public void setIsBindWx(String isBindWx) {
        this.isBindWx = isBindWx;
    }

    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isBindMobile ? 1 : 0));
        dest.writeString(headImgUrl);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(cryptoUserId);
        dest.writeString(isBindWx);
    }

    /**
     * Copies the Builder's values at build time, so later changes to the Builder do not reach this
     * instance.
     */
    private PersonalInfo(Builder builder) {
        isBindMobile = builder.isBindMobile;
        headImgUrl = builder.headImgUrl;
        nickname = builder.nickname;
        mobile = builder.mobile;
        cryptoUserId = builder.cryptoUserId;
        isBindWx = builder.isBindWx;
    }

    protected PersonalInfo(Parcel in) {
        // Reads in the exact order written: the byte first, then five strings. Moving any line on
        // either side shifts every later field.
        isBindMobile = in.readByte() != 0;
        headImgUrl = in.readString();
        nickname = in.readString();
        mobile = in.readString();
        cryptoUserId = in.readString();
        isBindWx = in.readString();
    }

}
