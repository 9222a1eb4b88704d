/*
 * Carries the encrypted mobile value returned when a verification code is sent to a phone number;
 * toString prints that value unchanged.
 */
package com.zenvotia.account.entity;

/**
 * 用于接口返回：根据手机号发送短信返回信息
 */
public class SendCodeInfo {

    private String cryptoMobile;

    public String getCryptoMobile() {
        return cryptoMobile;
    }

    public void setCryptoMobile(String cryptoMobile) {
        this.cryptoMobile = cryptoMobile;
    }

    @Override
    public String toString() {
        return "SendCodeInfo{"
                + "cryptoMobile='" + cryptoMobile + '\''
                + '}';
    }
}
