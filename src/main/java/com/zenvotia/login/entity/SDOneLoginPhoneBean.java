/*
 * Holds the outcome of a one-tap login number fetch: a success flag, the number, the operator
 * details, an agreement name and URL, and an error code. The bean is filled through setters and
 * moved between Android components as a Parcel, where the write and read methods must keep one
 * shared field order.
 */
package com.zenvotia.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：一键登录 收到的手机号和运营商返回的信息，中间加了一个判断是否获取成功
 */
public class SDOneLoginPhoneBean implements Parcelable {
    /**
     * 取号结果
     */
    private boolean ifNumberResult;
    /**
     * 运营商类型（CM：中国移动, CU：中国联通，CT:中国电信）
     */
    private String operatorType;
    /**
     * 运营商
     */
    private String operator;
    /**
     * 协议名称
     */
    private String agreementName;
    /**
     * 协议url
     */
    private String agreementUrl;
    /**
     * 取号结果错误码
     */
    private String numberResultErrorCode;
    /**
     * 手机号
     */
    private String phoneNum;

    public boolean isIfNumberResult() {
        return ifNumberResult;
    }

    public void setIfNumberResult(boolean ifNumberResult) {
        this.ifNumberResult = ifNumberResult;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getNumberResultErrorCode() {
        return numberResultErrorCode;
    }

    public void setNumberResultErrorCode(String numberResultErrorCode) {
        this.numberResultErrorCode = numberResultErrorCode;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * The field comment lists the same two-letter codes as Constant.CM, Constant.CU and
     * Constant.CT; nothing here checks the value.
     */
    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Leaves ifNumberResult false, so an unset bean reads as a failed fetch until
     * setIfNumberResult(true) is called.
     */
    public SDOneLoginPhoneBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order differs from declaration order: phoneNum goes first, then the success flag as
     * one byte, then the five remaining strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNum);
        dest.writeByte(this.ifNumberResult ? (byte) 1 : (byte) 0);
        dest.writeString(this.operatorType);
        dest.writeString(this.operator);
        dest.writeString(this.agreementName);
        dest.writeString(this.agreementUrl);
        dest.writeString(this.numberResultErrorCode);
    }

    /**
     * Mirrors writeToParcel exactly; moving phoneNum to match the declaration order on only one
     * side would shift every value and put the flag byte where a string is expected.
     */
    protected SDOneLoginPhoneBean(Parcel in) {
        this.phoneNum = in.readString();
        this.ifNumberResult = in.readByte() != 0;
        this.operatorType = in.readString();
        this.operator = in.readString();
        this.agreementName = in.readString();
        this.agreementUrl = in.readString();
        this.numberResultErrorCode = in.readString();
    }

    /**
     * Platform hook that rebuilds beans through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SDOneLoginPhoneBean> CREATOR = new Parcelable.Creator<SDOneLoginPhoneBean>() {
        @Override
        public SDOneLoginPhoneBean createFromParcel(Parcel source) {
            return new SDOneLoginPhoneBean(source);
        }

        @Override
        public SDOneLoginPhoneBean[] newArray(int size) {
            return new SDOneLoginPhoneBean[size];
        }
    };
}
