/*
 * Drives one-key login. initOneLogin creates SDOneLoginUtils with a callback for the masked number
 * and the login result, registers a WeChat callback on the shared SDLoginWXUtils, and then asks
 * for the number. The login button checks the agreement, shows the loading dialog and requests the
 * carrier token with an empty sdToken. Success from either the carrier or WeChat goes to the
 * host's onLoginSuccess; a failed carrier login only shows a toast. The WeChat button notifies the
 * host and then starts the WeChat login.
 */
package com.zenvotia.login.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginAgreementCallBack;
import com.zenvotia.login.api.SDLoginWXCallBack;
import com.zenvotia.login.api.SDOneLoginCallBack;
import com.zenvotia.login.api.SDOneLoginViewCallBack;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.entity.SDOneLoginPhoneBean;
import com.zenvotia.login.entity.SDOneLoginResultBean;
import com.zenvotia.login.utils.SDLoginWXUtils;
import com.zenvotia.login.utils.SDOneLoginUtils;

/**
 * 一键登录视图: shows the carrier's masked number, logs in with the carrier token once the
 * agreement is accepted; other phone and WeChat are offered beside it.
 */
public class SDOneLoginView extends FrameLayout implements View.OnClickListener {

    private Activity mContext;
    private SDLoginAgreementView mProtoView;
    private TextView mPhone;
    private TextView mOperator;
    private SDOneLoginUtils mSDOneLoginUtils;
    private SDOneLoginViewCallBack mOneLoginViewCallBack;

    public SDOneLoginView(Context context) {
        super(context);
        // The cast throws ClassCastException unless the view is built with an Activity, which the
        // toasts and the loading dialog rely on.
        mContext = (Activity) context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and attached by addView below, so the layout root's own layout
        // params are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.sd_login_one_login_view, null, false);
        v.findViewById(R.id.sd_login_one_login_close).setOnClickListener(this);
        v.findViewById(R.id.sd_login_one_login_btn).setOnClickListener(this);
        v.findViewById(R.id.sd_login_one_login_other_phone).setOnClickListener(this);
        v.findViewById(R.id.sd_login_one_login_wechat).setOnClickListener(this);
        mPhone = v.findViewById(R.id.sd_login_one_login_phone);
        mOperator = v.findViewById(R.id.sd_login_one_login_operator);
        mProtoView = v.findViewById(R.id.sd_login_one_login_proto_view);
        // Link codes passed to onLinkClick: 0 service agreement, 1 privacy policy, 2 operator
        // agreement with its URL.
        mProtoView.currentLoginStatus(SDLoginAgreementView.LOGIN_CODE, new SDLoginAgreementCallBack() {
            @Override
            public void onOperatorAgreement(String linkUrl) {
                if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onLinkClick(2, linkUrl);
                }
            }

            @Override
            public void onServiceAgreement() {
                if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onLinkClick(0, null);
                }
            }

            @Override
            public void onPrivacyPolicy() {
                if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onLinkClick(1, null);
                }
            }
        });
        addView(v);
    }

    /**
     * Asks the carrier for the masked number; failure hands over to the host (SMS login).
     */
    public void initOneLogin() {
        // Each call makes a new helper that replaces the earlier one and its callback; login uses
        // whichever helper was created last.
        mSDOneLoginUtils = new SDOneLoginUtils();
        mSDOneLoginUtils.setOneLoginCallBack(new SDOneLoginCallBack() {
            @Override
            public void getNumberResult(SDOneLoginPhoneBean resultBean) {
                // Any loading dialog is closed first, whatever the result.
                SDLoginLoadingDialog.close();
                // Only a non-null bean with its number flag set fills the view; anything else,
                // null included, goes to onGetPhoneNumberFail.
                if (resultBean != null && resultBean.isIfNumberResult()) {
                    mPhone.setText(resultBean.getPhoneNum());
                    mOperator.setText(resultBean.getOperator());
                    mProtoView.supplierData(resultBean.getAgreementName(), resultBean.getAgreementUrl());
                } else if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onGetPhoneNumberFail();
                }
            }

            @Override
            public void getOneLoginResultBean(SDOneLoginResultBean resultBean) {
                SDLoginLoadingDialog.close();
                // Carrier login and WeChat login both end in onLoginSuccess, so the host has a
                // single entry point for a logged-in user.
                if (resultBean != null && resultBean.isSuccess()) {
                    if (null != mOneLoginViewCallBack) {
                        mOneLoginViewCallBack.onLoginSuccess(resultBean.getUserInfo());
                    }
                } else {
                    String msg = resultBean == null ? null : resultBean.getMessage();
                    // The fallback is a fixed Chinese text, "one-key login failed", rather than a
                    // string resource.
                    Toast.makeText(mContext, TextUtils.isEmpty(msg) ? "一键登录失败" : msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Registers on a shared singleton, so the most recent login view receives WeChat results.
        SDLoginWXUtils.getInstance().setSDLoginWXCallBack(new SDLoginWXCallBack() {
            @Override
            public void onWxLoginSuccess(SDLoginUserInfo sdLoginUserInfo) {
                if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onLoginSuccess(sdLoginUserInfo);
                }
            }

            @Override
            public void onWxLoginFail(String err) {
                if (null != mOneLoginViewCallBack) {
                    mOneLoginViewCallBack.onWxLoginFail(err);
                }
            }

            @Override
            public void onWxBindSuccess() {

            }

            @Override
            public void onWxBindFail(String err) {

            }
        });
        // Requested only after both callbacks are registered, so even an early answer finds them
        // in place.
        mSDOneLoginUtils.reqOneLoginPhone();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the four ids wired in initView can arrive here.
        int id = v.getId();
        if (id == R.id.sd_login_one_login_close) {
            if (null != mOneLoginViewCallBack) {
                mOneLoginViewCallBack.onCloseClick();
            }
        } else if (id == R.id.sd_login_one_login_btn) {
            login();
        } else if (id == R.id.sd_login_one_login_other_phone) {
            if (null != mOneLoginViewCallBack) {
                mOneLoginViewCallBack.onOtherLoginClick();
            }
        } else if (id == R.id.sd_login_one_login_wechat) {
            if (null != mOneLoginViewCallBack) {
                // The host hears of the tap before the WeChat login starts, and the login starts
                // even when no host callback is set.
                mOneLoginViewCallBack.onWeChatClick();
            }
            SDLoginWXUtils.getInstance().loginToWx();
        }
    }

    private void login() {
        // Nothing is requested until the agreement is ticked; a toast tells the user why.
        if (!mProtoView.isAgree()) {
            Toast.makeText(mContext, mContext.getString(R.string.sd_login_check_login_agreement), Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap before initOneLogin is ignored.
        if (mSDOneLoginUtils == null) {
            return;
        }
        // Stays up until one of the result callbacks closes it.
        SDLoginLoadingDialog.show(mContext);
        // No sdToken: the login endpoint, not the bind one.
        mSDOneLoginUtils.reqOneLoginToken("", Constant.THIRD_TYPE, Constant.BIZ_TYPE, Constant.CHANNEL,
                Constant.PLATFORM, Constant.CATEGORY, Constant.SD_KEY);
    }

    public void setOneLoginViewCallBack(SDOneLoginViewCallBack oneLoginViewCallBack) {
        // The field is read at each event, so it may be set after initOneLogin; until then, every
        // outcome except the toasts is dropped.
        this.mOneLoginViewCallBack = oneLoginViewCallBack;
    }
}
