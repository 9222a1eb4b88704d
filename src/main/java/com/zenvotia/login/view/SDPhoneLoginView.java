/*
 * Shows a phone-login screen that requests a verification code for a typed mobile number and can
 * also start a WeChat login. The host must call initView with an Activity after construction,
 * because the constructors inflate nothing and every view field stays null until then. Back,
 * button, agreement-link and WeChat clicks go to the SDPhoneLoginViewCallBack given to
 * setPhoneLoginViewCallBack. Send-code results come back through SDLoginUtils, and WeChat results
 * through the shared SDLoginWXUtils instance; initData wires up both.
 */
package com.zenvotia.login.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginAgreementCallBack;
import com.zenvotia.login.api.SDLoginWXCallBack;
import com.zenvotia.login.api.SDPhoneLoginCallback;
import com.zenvotia.login.api.SDPhoneLoginViewCallBack;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginCommonMethod;
import com.zenvotia.login.utils.SDLoginUtils;
import com.zenvotia.login.utils.SDLoginWXUtils;

/**
 * 手机号登录视图
 */
public class SDPhoneLoginView extends FrameLayout implements View.OnClickListener{

    /**
     * Length that makes the button available; the watcher compares the raw, untrimmed text, so
     * eleven characters including spaces also count.
     */
    private final int MAX_INPUT_PHONE_NUM = 11;
    /**
     * Set in initView and used for toasts, the loading dialog and the SDLoginUtils constructor.
     */
    private Activity mContext;
    private SDLoginAgreementView mProtoView;

    private ImageView mBack;
    private ImageView mLogo;

    private TextView mTitle;
    private EditText mEdit;
    private TextView mLoginBtn;
    private ImageView mWeChat;

    private SDPhoneLoginViewCallBack mSDPhoneLoginViewCallBack;

    private SDLoginUtils mSDLoginUtils;

    /**
     * Trimmed number captured by the last login() call and echoed to the host on send success; a
     * second tap before the reply overwrites it.
     */
    private String mInputPhone;

    public SDPhoneLoginView(Context context) {
        super(context);
    }

    public SDPhoneLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDPhoneLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires both result paths to the host callback; it runs at the end of initView, so mContext is
     * already assigned when SDLoginUtils is built.
     */
    private void initData() {
        mSDLoginUtils = new SDLoginUtils(mContext);
        mSDLoginUtils.setPhoneLoginCallBack(new SDPhoneLoginCallback() {
            @Override
            public void sendVerifyCodeSuccess() {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.sendVerifyCodeSuccess(mInputPhone);
                }
                // Runs whether or not a host callback is set, closing the dialog that login()
                // showed before sending.
                SDLoginLoadingDialog.close();
            }

            @Override
            public void sendVerifyCodeFail(String err) {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.sendVerifyCodeFail(err);
                }
                SDLoginLoadingDialog.close();
            }

            // Left empty: this view only requests the code, so verification results are not
            // handled here.
            @Override
            public void verifyCodeSuccess(SDLoginUserInfo sdLoginUserInfo) {

            }

            @Override
            public void verifyCodeFail(String err) {

            }
        });

        // The handler goes on the instance that getInstance() returns, the same one onClick uses
        // to call loginToWx; success and failure are passed to the host unchanged.
        SDLoginWXUtils.getInstance().setSDLoginWXCallBack(new SDLoginWXCallBack() {
            @Override
            public void onWxLoginSuccess(SDLoginUserInfo sdLoginUserInfo) {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.onWxLoginSuccess(sdLoginUserInfo);
                }
            }

            @Override
            public void onWxLoginFail(String err) {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.onWxLoginFail(err);
                }
            }

            // Bind results are left empty; this screen forwards only WeChat login outcomes.
            @Override
            public void onWxBindSuccess() {

            }

            @Override
            public void onWxBindFail(String err) {

            }
        });
    }


    /**
     * 初始化视图
     */
    public void initView(Activity context) {
        mContext = context;
        // Inflated without a parent and then attached with addView, so the FrameLayout gives it
        // default match-parent layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.sd_login_phone_login_view, null, false);
        mBack = v.findViewById(R.id.sd_login_phone_login_back);
        mBack.setOnClickListener(this);
        mLogo = v.findViewById(R.id.sd_login_phone_login_logo);
        mTitle = v.findViewById(R.id.sd_login_phone_login_title);
        mEdit = v.findViewById(R.id.sd_login_phone_login_edit);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Available only at exactly eleven characters: for example, ten or twelve
                // characters leave the button in the unavailable style.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == MAX_INPUT_PHONE_NUM) {
                    setBtnStatus(true);
                } else {
                    setBtnStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLoginBtn=v.findViewById(R.id.sd_login_phone_login_btn);
        // Starts in the unavailable style because the field is empty when the view is built.
        setBtnStatus(false);
        mLoginBtn.setOnClickListener(this);
        mProtoView =v.findViewById(R.id.sd_login_phone_login_proto_view);
        mWeChat =v.findViewById(R.id.sd_login_phone_login_wechat);
        mWeChat.setOnClickListener(this);
        // Link clicks reach the host as codes: 2 with the link URL for the operator agreement, 0
        // for the service agreement and 1 for the privacy policy, the last two with no URL.
        mProtoView.currentLoginStatus(0, new SDLoginAgreementCallBack() {
            @Override
            public void onOperatorAgreement(String linkUrl) {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.onLinkClick(2, linkUrl);
                }
            }

            @Override
            public void onServiceAgreement() {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.onLinkClick(0, null);
                }
            }

            @Override
            public void onPrivacyPolicy() {
                if (null != mSDPhoneLoginViewCallBack) {
                    mSDPhoneLoginViewCallBack.onLinkClick(1, null);
                }
            }
        });
        addView(v);
        // Must follow the view lookups and the mContext assignment, since initData builds
        // SDLoginUtils from mContext.
        initData();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sd_login_phone_login_back) {
            if (null != mSDPhoneLoginViewCallBack) {
                mSDPhoneLoginViewCallBack.onCloseClick();
            }
        }else if (v.getId() == R.id.sd_login_phone_login_btn) { // 登录手机号
            login();
        }else if (v.getId() == R.id.sd_login_phone_login_wechat) { // 微信登录
            // The host hears of the tap before loginToWx runs, and the WeChat login still starts
            // when no host callback is set.
            if (null != mSDPhoneLoginViewCallBack) {
                mSDPhoneLoginViewCallBack.onWeChatClick();
            }
            SDLoginWXUtils.getInstance().loginToWx();
        }

    }

    private void login() {
        mInputPhone = mEdit.getText().toString().trim();
        // Checks run in order: agreement, then empty number, then number format; the first one
        // that fails shows its toast and returns before any request.
        if (mProtoView.isAgree()) {
            if (TextUtils.isEmpty(mInputPhone)) {
                Toast.makeText(mContext, mContext.getString(R.string.sd_login_enter_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }

            if (!SDLoginCommonMethod.isMobileNO(mInputPhone)) {
                Toast.makeText(mContext, mContext.getString(R.string.sd_login_not_phone_number_text), Toast.LENGTH_SHORT).show();
                return;
            }
            // Shown before the request; both send-code callbacks in initData close it.
            SDLoginLoadingDialog.show(mContext);
            mSDLoginUtils.sendVerifyCode(mInputPhone, Constant.LOGIN_KEY); // 发送验证码

        } else {
            Toast.makeText(mContext, getResources().getString(R.string.sd_login_check_login_agreement), Toast.LENGTH_SHORT).show();
        }

    }

    public void setPhoneLoginViewCallBack(SDPhoneLoginViewCallBack SDPhoneLoginViewCallBack) {
        this.mSDPhoneLoginViewCallBack = SDPhoneLoginViewCallBack;
    }

    public void setProtoSelect(boolean select){
         // Does nothing before initView, because mProtoView is still null then.
         if (null != mProtoView) {
             mProtoView.setSelect(select);
         }
    }

    //登录按钮的可用样式
    private void setBtnStatus(boolean isAvailable) {
        // Selected drives the available style, while clickable decides whether taps reach onClick.
        mLoginBtn.setSelected(isAvailable);
        mLoginBtn.setClickable(isAvailable);
    }

    /**
     * The null check makes this a no-op before initView has looked up the views.
     */
    private void setLogo(int logoId) {
        if (null != mLogo) {
            mLogo.setImageResource(logoId);
        }
    }

    private void setTitle(String title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }
}
