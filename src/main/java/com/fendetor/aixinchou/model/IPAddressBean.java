/*
 * Holds an IP lookup result: a boxed hit flag, which is null until set, plus config text and a
 * config URL. The fields are package-private, so same-package code can bypass the setters.
 */
package com.fendetor.aixinchou.model;

/**
 * 描述：ip 解析 数据
 **/
public class IPAddressBean {
    String configText;
    String configUrl;
    Boolean ipHitResult;

    public String getConfigText() {
        return configText;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public Boolean getIpHitResult() {
        return ipHitResult;
    }

    public void setConfigText(String configText) {
        this.configText = configText;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setIpHitResult(Boolean ipHitResult) {
        this.ipHitResult = ipHitResult;
    }
}
