/*
 * Wraps a single encrypted mobile string in a Parcelable so it can be passed between Android
 * components.
 */
package com.zenvotia.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：接收返回的bean（加密后的手机号）
 */

public class SDLoginVerifyCodeEntity implements Parcelable {

    private String cryptoMobile;

    public String getCryptoMobile() {
        return cryptoMobile;
    }

    public void setCryptoMobile(String cryptoMobile) {
        this.cryptoMobile = cryptoMobile;
    }

    /**
     * The only constructor is this protected Parcel one, so code outside the package and its
     * subclasses obtains instances through CREATOR.
     */
    protected SDLoginVerifyCodeEntity(Parcel in) {
        this.cryptoMobile = in.readString();
    }

    public static final Creator<SDLoginVerifyCodeEntity> CREATOR = new Creator<SDLoginVerifyCodeEntity>() {
        @Override
        public SDLoginVerifyCodeEntity createFromParcel(Parcel source) {
            return new SDLoginVerifyCodeEntity(source);
        }

        @Override
        public SDLoginVerifyCodeEntity[] newArray(int size) {
            return new SDLoginVerifyCodeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one string that the Parcel constructor reads; null stays null.
        dest.writeString(this.cryptoMobile);
    }
}
