/*
 * Holds an int success code plus challenge and gt strings, exposed through getters and setters and
 * moved between Android components as a Parcel.
 */
package com.zenvotia.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SDStartCaptchaEntity implements Parcelable {

    /**
     * An int rather than a boolean, so it can carry codes beyond 0 and 1; it is parcelled with
     * writeInt instead of as one byte.
     */
    private int success;
    private String challenge;
    private String gt;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }



    /**
     * The only constructor, and protected, so instances come from CREATOR or subclasses; it reads
     * the int and then the two strings in writeToParcel's order.
     */
    protected SDStartCaptchaEntity(Parcel in) {
        this.success = in.readInt();
        this.challenge = in.readString();
        this.gt = in.readString();
    }

    public static final Creator<SDStartCaptchaEntity> CREATOR = new Creator<SDStartCaptchaEntity>() {
        @Override
        public SDStartCaptchaEntity createFromParcel(Parcel source) {
            return new SDStartCaptchaEntity(source);
        }

        @Override
        public SDStartCaptchaEntity[] newArray(int size) {
            return new SDStartCaptchaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.success);
        dest.writeString(this.challenge);
        dest.writeString(this.gt);
    }
}
