/*
 * Drives one-key binding in two steps. initOneBind creates SDOneLoginUtils, registers a callback
 * and asks for the masked number; the answer fills the phone, operator and agreement texts, or is
 * reported to the host as a failure. The bind button then checks the agreement, shows the loading
 * dialog and requests the carrier token with the stored sdToken. The same callback closes the
 * dialog and either passes the user to the host or toasts the error. Every user action reaches the
 * host through SDOneBindViewCallBack.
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
import com.zenvotia.login.api.SDOneBindViewCallBack;
import com.zenvotia.login.api.SDOneLoginCallBack;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDOneLoginPhoneBean;
import com.zenvotia.login.entity.SDOneLoginResultBean;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.login.utils.SDOneLoginUtils;

/**
 * 一键绑定视图: shows the carrier's masked number and binds it to the logged-in account (the
 * sdToken selects the bind endpoint) once the agreement is accepted.
 */
public class SDOneBindView extends FrameLayout implements View.OnClickListener {

    private Activity mContext;
    private SDLoginAgreementView mProtoView;
    private TextView mPhone;
    private TextView mOperator;
    private SDOneLoginUtils mSDOneLoginUtils;
    private SDOneBindViewCallBack mSDOneBindViewCallBack;

    public SDOneBindView(Context context) {
        super(context);
        // The cast throws ClassCastException unless the view is built with an Activity, which the
        // toasts and the loading dialog rely on.
        mContext = (Activity) context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and attached by addView below, so the layout root's own layout
        // params are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.sd_login_one_bind_view, null, false);
        v.findViewById(R.id.sd_login_one_bind_back).setOnClickListener(this);
        v.findViewById(R.id.sd_login_one_bind_btn).setOnClickListener(this);
        v.findViewById(R.id.sd_login_other_bind_btn).setOnClickListener(this);
        mPhone = v.findViewById(R.id.sd_login_one_bind_phone);
        mOperator = v.findViewById(R.id.sd_login_one_bind_operator);
        mProtoView = v.findViewById(R.id.sd_login_one_bind_proto_view);
        // Link codes passed to onLinkClick: 0 for the service agreement, 1 for the privacy policy
        // and 2 for the operator agreement with its URL. With no host callback set, a link click
        // does nothing.
        mProtoView.currentLoginStatus(SDLoginAgreementView.BIND_CODE, new SDLoginAgreementCallBack() {
            @Override
            public void onOperatorAgreement(String linkUrl) {
                if (null != mSDOneBindViewCallBack) {
                    mSDOneBindViewCallBack.onLinkClick(2, linkUrl);
                }
            }

            @Override
            public void onServiceAgreement() {
                if (null != mSDOneBindViewCallBack) {
                    mSDOneBindViewCallBack.onLinkClick(0, null);
                }
            }

            @Override
            public void onPrivacyPolicy() {
                if (null != mSDOneBindViewCallBack) {
                    mSDOneBindViewCallBack.onLinkClick(1, null);
                }
            }
        });
        addView(v);
    }

    /**
     * Asks the carrier for the masked number; failure hands over to the host (SMS binding).
     */
    public void initOneBind() {
        // Each call makes a new helper that replaces the earlier one and its callback; bind uses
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
                    // Passes the name and URL of the carrier's agreement to the agreement view.
                    mProtoView.supplierData(resultBean.getAgreementName(), resultBean.getAgreementUrl());
                } else if (null != mSDOneBindViewCallBack) {
                    mSDOneBindViewCallBack.onGetPhoneNumberFail();
                }
            }

            @Override
            public void getOneLoginResultBean(SDOneLoginResultBean resultBean) {
                SDLoginLoadingDialog.close();
                // A failed or null result never reaches the host; the user sees only a toast.
                if (resultBean != null && resultBean.isSuccess()) {
                    if (null != mSDOneBindViewCallBack) {
                        mSDOneBindViewCallBack.onBindSuccess(resultBean.getUserInfo());
                    }
                } else {
                    String msg = resultBean == null ? null : resultBean.getMessage();
                    // Falls back to the sd_login_bind_fail string when the server message is null
                    // or empty.
                    Toast.makeText(mContext, TextUtils.isEmpty(msg) ? mContext.getString(R.string.sd_login_bind_fail) : msg,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        mSDOneLoginUtils.reqOneLoginPhone();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the three ids wired in initView can arrive here.
        int id = v.getId();
        if (id == R.id.sd_login_one_bind_back) {
            if (null != mSDOneBindViewCallBack) {
                mSDOneBindViewCallBack.onCloseClick();
            }
        } else if (id == R.id.sd_login_one_bind_btn) {
            bind();
        } else if (id == R.id.sd_login_other_bind_btn) {
            if (null != mSDOneBindViewCallBack) {
                mSDOneBindViewCallBack.onOtherLoginClick();
            }
        }
    }

    private void bind() {
        // Nothing is requested until the agreement is ticked; a toast tells the user why.
        if (!mProtoView.isAgree()) {
            Toast.makeText(mContext, mContext.getString(R.string.sd_login_check_bind_agreement), Toast.LENGTH_SHORT).show();
            return;
        }
        // If bind runs before initOneBind there is nothing to call, so the tap is ignored without
        // feedback.
        if (mSDOneLoginUtils == null) {
            return;
        }
        // Shown before the request and closed only in the result callbacks.
        SDLoginLoadingDialog.show(mContext);
        // Arguments in order: sdToken, third type, business type, channel, platform, category and
        // key; every value except the token comes from Constant.
        mSDOneLoginUtils.reqOneLoginToken(SDLoginUserManager.getInstance().getSdToken(), Constant.THIRD_TYPE,
                Constant.BIZ_TYPE, Constant.CHANNEL, Constant.PLATFORM, Constant.CATEGORY, Constant.SD_KEY);
    }

    public void setSDOneBindViewCallBack(SDOneBindViewCallBack sdOneBindViewCallBack) {
        // The field is read at each event, so setting it after initOneBind still routes results
        // here; until it is set, every outcome except the toasts is dropped.
        this.mSDOneBindViewCallBack = sdOneBindViewCallBack;
    }
}
