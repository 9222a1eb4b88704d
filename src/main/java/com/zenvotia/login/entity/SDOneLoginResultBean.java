/*
 * Reports whether a one-tap login succeeded, along with a message and the user info, and parcels
 * the nested SDLoginUserInfo together with its own two fields.
 */
package com.zenvotia.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SDOneLoginResultBean implements Parcelable {
    private boolean isSuccess;
    private String message;
    private SDLoginUserInfo userInfo;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The setter is named setSuccess, not setIsSuccess, while the field keeps the is prefix.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SDLoginUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SDLoginUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeParcelable stores the nested object's class name before its data, and a null
        // userInfo is written as a null marker.
        dest.writeParcelable(this.userInfo, flags);
    }

    public SDOneLoginResultBean() {
    }

    protected SDOneLoginResultBean(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.message = in.readString();
        // The SDLoginUserInfo class loader lets Parcel resolve the class name stored by
        // writeParcelable; a null marker reads back as null.
        this.userInfo = in.readParcelable(SDLoginUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SDOneLoginResultBean> CREATOR = new Parcelable.Creator<SDOneLoginResultBean>() {
        @Override
        public SDOneLoginResultBean createFromParcel(Parcel source) {
            return new SDOneLoginResultBean(source);
        }

        @Override
        public SDOneLoginResultBean[] newArray(int size) {
            return new SDOneLoginResultBean[size];
        }
    };
}
