/*
 * Describes one customer contact record as read-only data: name, avatar, QR codes, a WeChat code,
 * a label list and counters kept as text. The class has getters only and no setters or
 * constructor, so its values can only be written by reflection, as a JSON library does when it
 * fills fields.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class WeChatCustomer {

    private String currentDayAddfriendAmount;
    private String customerName;
    private String favorableRate;
    private String headUrl;
    private String helpPatients;
    private List<String> labelList;
    private String qrCode;
    private String qyWechatQrCode;
    private String raiseAmount;
    private String raiseAmountText;
    private String userId;
    private String weiXinCode;

    public String getCurrentDayAddfriendAmount() {
        return currentDayAddfriendAmount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHelpPatients() {
        return helpPatients;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; it is
     * null when never set.
     */
    public List<String> getLabelList() {
        return labelList;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQyWechatQrCode() {
        return qyWechatQrCode;
    }

    public String getRaiseAmount() {
        return raiseAmount;
    }

    public String getRaiseAmountText() {
        return raiseAmountText;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeiXinCode() {
        return weiXinCode;
    }
}
