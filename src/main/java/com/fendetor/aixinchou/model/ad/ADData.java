/*
 * Holds one ad slot's data: position, creative and targeting codes, a target type and URL, and its
 * material as HTML and as raw JSON text. Every field has a plain getter and setter except the
 * material value, which is stored as a String but read back as an ADItem parsed with Gson on each
 * call.
 */
package com.fendetor.aixinchou.model.ad;

import android.text.TextUtils;

import com.google.gson.Gson;

public class ADData {


    private String adPositionId;
    private String creativeBiz;
    private String creativeCode;
    private String materialHtml;
    private String materialValue;
    private String orientationCode;
    private String portraitCode;
    private String positionBiz;
    private String skuId;
    private int targetType;
    private String targetUrl;

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getCreativeBiz() {
        return creativeBiz;
    }

    public String getCreativeCode() {
        return creativeCode;
    }

    public String getMaterialHtml() {
        return materialHtml;
    }

    /**
     * Parses afresh on every call, building a new Gson and a new ADItem each time, so edits made
     * to a returned ADItem are not kept; the value changes only through setMaterialValue.
     */
    public ADItem getMaterialValue() {
        // A null or empty string skips parsing and yields null, the same result as malformed JSON,
        // so callers cannot tell missing material from bad material.
        if (!TextUtils.isEmpty(materialValue)) {
            try {
               return new Gson().fromJson(materialValue, ADItem.class);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        return null;
    }

    public String getOrientationCode() {
        return orientationCode;
    }

    public String getPortraitCode() {
        return portraitCode;
    }

    public String getPositionBiz() {
        return positionBiz;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setCreativeBiz(String creativeBiz) {
        this.creativeBiz = creativeBiz;
    }

    public void setCreativeCode(String creativeCode) {
        this.creativeCode = creativeCode;
    }

    public void setMaterialHtml(String materialHtml) {
        this.materialHtml = materialHtml;
    }

    public void setMaterialValue(String materialValue) {
        this.materialValue = materialValue;
    }

    public void setOrientationCode(String orientationCode) {
        this.orientationCode = orientationCode;
    }

    public void setPortraitCode(String portraitCode) {
        this.portraitCode = portraitCode;
    }

    public void setPositionBiz(String positionBiz) {
        this.positionBiz = positionBiz;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
