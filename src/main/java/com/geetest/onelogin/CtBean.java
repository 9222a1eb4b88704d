/*
 * Holds five strings set once in the constructor; only accessCode, gwAuth and number have getters,
 * so operatorType and expiredTime show up only in toString.
 */
package com.geetest.onelogin;

public class CtBean {
    private String accessCode;
    private String operatorType;
    private String expiredTime;
    private String number;
    private String gwAuth;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public CtBean(String accessCode, String operatorType, String expiredTime, String number, String gwAuth) {
        this.accessCode = accessCode;
        this.operatorType = operatorType;
        this.expiredTime = expiredTime;
        this.number = number;
        this.gwAuth = gwAuth;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getGwAuth() {
        return gwAuth;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside its quotes.
        return "CtBean{" +
                "accessCode='" + accessCode + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", number='" + number + '\'' +
                ", gwAuth='" + gwAuth + '\'' +
                '}';
    }

}
