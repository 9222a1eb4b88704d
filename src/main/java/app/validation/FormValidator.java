/*
 * Validates form input. Each method checks fields in a fixed order and returns the message for the
 * first failure, or an empty string when everything passes. Callers therefore treat "" as valid.
 * Both methods end by checking the ImageSelectAdapter's uploads, so it must be non-null.
 */
package app.validation;

import android.text.TextUtils;

import java.math.BigInteger;

import app.image.ImageSelectAdapter;

import app.util.EmptyUtils;

import utils.AppHelper;

/**
 * 表单验证
 */
public class FormValidator {

    /**
     * Order of checks: amount present, numeric, in range, then title, content length and finally
     * image uploads.
     */
    public static String validateRaiseFund(String money, String title, String content, ImageSelectAdapter imageSelectAdapter) {
        if (TextUtils.isEmpty(money)) {
            return "你还没填\"需要筹多少钱\"呢";
        }

        if (!AppHelper.isNumeric(money)) {
            return "『目标金额』需要为数字";
        }

        // Clamping to the int range before intValue keeps a huge input from wrapping:
        // "99999999999" becomes Integer.MAX_VALUE and is then rejected by the upper-limit check.
        int amount = new BigInteger(money).max(BigInteger.valueOf(Integer.MIN_VALUE))
                .min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
        if (amount == 0) {
            return "『目标金额』不能为0";
        } else if (amount < 1000) {
            return "『目标金额』不能小于1000";
        } else if (amount > 500000) {
            return "筹款金额不能超过50万元";
        }

        if (TextUtils.isEmpty(title)) {
            return "你还没填『筹款标题』呢";
        }
        if (TextUtils.isEmpty(content)) {
            return "你还没填『求助说明』呢";
        } else if (content.length() < 20) {
            return "你的『求助说明』少于20个字，再加一些情况介绍吧";
        }

        if (!imageSelectAdapter.isAllUploaded()) {
            return "图片上传中，请上传完成再提交";
        }
        return "";
    }


    public static String validatePatientInfo(String patientName, String patientIdCard,
                                             String initiatorName, String initiatorNumber,
                                             boolean isSelfInit, boolean userIdCard,
                                             ImageSelectAdapter imageSelectAdapter) {
        if (TextUtils.isEmpty(patientName)) {
            return "请填写患者姓名";
        }

        if (TextUtils.isEmpty(patientIdCard)) {
            return "请填写证件号码";
        }

        // Initiator fields are checked only when someone else started the request. userIdCard
        // chooses between the birth-certificate rules and the ID-card rules.
        if (!isSelfInit) {
            if (TextUtils.isEmpty(initiatorName)) {
                return "请填写发起人姓名";
            }

            if (!userIdCard) {
                if (TextUtils.isEmpty(initiatorNumber)) {
                    return "请填写出生证号码";
                }
                if (!AppHelper.isAlphanumeric(initiatorNumber)) {
                    return "请填写正确的出生证号码";
                }
            } else {
                if (TextUtils.isEmpty(initiatorNumber)) {
                    return "请填写身份证号码";
                }
                // Plain case-sensitive string equality, so numbers differing only in letter case
                // pass this check.
                if (initiatorNumber.equals(patientIdCard)) {
                    return "患者身份证号和发起人身份证号不能一致";
                }
            }
        }

        // Upload completion is checked before the empty check, so pending uploads report the
        // in-progress message even when the image list is empty.
        if (!imageSelectAdapter.isAllUploaded()) {
            return "图片上传中，请上传完成再提交";
        }

        if (EmptyUtils.isCollectionEmpty(imageSelectAdapter.getImages())) {
            return "请上传材料照片";
        }

        return "";
    }
}
