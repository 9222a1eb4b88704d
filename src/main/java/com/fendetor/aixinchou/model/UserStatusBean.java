/*
 * Holds a user's status as a mutable bean: plain flags for login, registration, follow, donation,
 * launch and risk area, plus client details, name, photo and a numeric user type. Every field has
 * a matching getter and setter with no checks or conversion, so whatever a caller or deserializer
 * puts in comes back out unchanged.
 */
package com.fendetor.aixinchou.model;

public class UserStatusBean {

    private String clientIp;
    private boolean donate;
    private boolean follow;
    private boolean latestRegist;
    private boolean launch;
    private boolean login;
    private String photoUrl;
    private boolean regist;
    private boolean riskArea;
    private String userAgent;
    private String userName;
    /**
     * Left unset, userType reads 0 and each boolean reads false, so a bean filled from partial
     * data reports those defaults rather than an unknown state.
     */
    private int userType;
    /**
     * Kept as a boolean here, while AdReport has a field of the same name typed as String, so
     * copying one into the other needs a conversion.
     */
    private boolean authorizationV2;

    /**
     * Named with the "is" prefix like the other boolean accessors, so bean-style tools see the
     * property as authorizationV2.
     */
    public boolean isAuthorizationV2() {
        return authorizationV2;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isDonate() {
        return donate;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLatestRegist() {
        return latestRegist;
    }

    public boolean isLaunch() {
        return launch;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isRegist() {
        return regist;
    }

    public boolean isRiskArea() {
        return riskArea;
    }

    public void setAuthorizationV2(boolean authorizationV2) {
        this.authorizationV2 = authorizationV2;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDonate(boolean donate) {
        this.donate = donate;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLatestRegist(boolean latestRegist) {
        this.latestRegist = latestRegist;
    }

    public void setLaunch(boolean launch) {
        this.launch = launch;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRegist(boolean regist) {
        this.regist = regist;
    }

    public void setRiskArea(boolean riskArea) {
        this.riskArea = riskArea;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
