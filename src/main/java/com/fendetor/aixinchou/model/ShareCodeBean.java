/*
 * Mutable holder for share-code data: two QR code strings, a raise amount, a head image URL, a
 * helped-patient count, rating text, a customer name, a user id and a label list. Each field has a
 * plain getter and setter with no checks or conversions, and unset fields read as null or 0.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class ShareCodeBean {

    private String qrCode;
    /**
     * raiseAmount is a double while raiseAmountText is held as Object, and the class never derives
     * one from the other.
     */
    private double raiseAmount;
    private String headUrl;
    private int helpPatients;
    private String qyWechatQrCode;
    private Object raiseAmountText;
    /**
     * Held as Object like raiseAmountText, so its runtime type must be checked before any cast or
     * arithmetic.
     */
    private Object currentDayAddfriendAmount;
    /**
     * Stored as text, not a number, so it needs parsing before any numeric comparison.
     */
    private String favorableRate;
    private String customerName;
    private String userId;
    /**
     * Stored and returned by reference, so edits made through getLabelList change this bean; null
     * until set.
     */
    private List<String> labelList;

    public String getQrCode() {
        return qrCode;
    }

    public double getRaiseAmount() {
        return raiseAmount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getHelpPatients() {
        return helpPatients;
    }

    public String getQyWechatQrCode() {
        return qyWechatQrCode;
    }

    public Object getRaiseAmountText() {
        return raiseAmountText;
    }

    public Object getCurrentDayAddfriendAmount() {
        return currentDayAddfriendAmount;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRaiseAmount(double raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHelpPatients(int helpPatients) {
        this.helpPatients = helpPatients;
    }

    public void setQyWechatQrCode(String qyWechatQrCode) {
        this.qyWechatQrCode = qyWechatQrCode;
    }

    public void setRaiseAmountText(Object raiseAmountText) {
        this.raiseAmountText = raiseAmountText;
    }

    public void setCurrentDayAddfriendAmount(Object currentDayAddfriendAmount) {
        this.currentDayAddfriendAmount = currentDayAddfriendAmount;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }
}
