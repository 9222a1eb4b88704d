/*
 * Shows the verification-code panel. initView inflates the layout, shows the phone number, starts
 * a 60-second resend countdown, and enables confirm only once more than three characters are
 * typed. Tapping the countdown text resends the code through SDLoginUtils. Tapping confirm submits
 * the code to either the bind check or the login check, depending on isBind. Each SDLoginUtils
 * outcome closes the loading dialog, and verification results are passed on to
 * SDAuthCodeViewCallBack. The constructors inflate nothing, so initView must run before isBind or
 * setLoginParams, which use the inflated views and mContext.
 */
package com.zenvotia.login.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDAuthCodeViewCallBack;
import com.zenvotia.login.api.SDPhoneLoginCallback;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUtils;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

/**
 * 验证码控件
 */
public class SDAuthCodeView extends FrameLayout implements View.OnClickListener {

    /**
     * Set only by initView, and used for strings, colours, toasts and the loading dialog.
     */
    private Activity mContext;
    private TextView mPhone;
    private EditText mAuthCodeEdit;
    private TextView mSecond;
    private TextView mConfirm;
    private SDLoginUtils mSDLoginUtils;
    private String mPhoneNumber;
    private SDAuthCodeViewCallBack mSDAuthCodeViewCallBack;
    /**
     * False until isBind(true), so confirm calls verifyLogin by default.
     */
    private boolean mIsBind;

    public SDAuthCodeView(Context context) {
        super(context);
    }

    public SDAuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAuthCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the views from initView, since the countdown it starts writes to mSecond. The
     * countdown starts at once, without this method sending a code request itself.
     */
    private void initData() {
        // 初始化网络请求工具
        mSDLoginUtils = new SDLoginUtils(mContext);
        mSDLoginUtils.setPhoneLoginCallBack(new SDPhoneLoginCallback() {

            @Override
            public void sendVerifyCodeSuccess() {
                SDLoginLoadingDialog.close();
                // 验证码倒计时
                sendCode();
                Toast.makeText(mContext, mContext.getString(R.string.sd_login_second_send), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void sendVerifyCodeFail(String errorMsg) {
                SDLoginLoadingDialog.close();
            }

            @Override
            public void verifyCodeSuccess(SDLoginUserInfo userInfo) {
                SDLoginLoadingDialog.close();
                if (mSDAuthCodeViewCallBack != null) {
                    mSDAuthCodeViewCallBack.verifyCodeSuccess(userInfo);
                }
            }

            @Override
            public void verifyCodeFail(String errorMsg) {
                SDLoginLoadingDialog.close();
                if (mSDAuthCodeViewCallBack != null) {
                    mSDAuthCodeViewCallBack.verifyCodeFail(errorMsg);
                }
            }
        });
        // 验证码倒计时
        sendCode();
    }

    // ==================================================控制验证码面板UI================================================

    /**
     * 控制按钮状态
     */
    private void setBtnStatus(boolean isSet) {
        // Selected drives the enabled look, and clickable gates taps, so a disabled confirm does
        // not reach onClick.
        mConfirm.setSelected(isSet);
        mConfirm.setClickable(isSet);
    }

    /**
     * 开启验证码发送倒计时
     */
    private void sendCode() {
        // Resend cannot be tapped while counting down; TimerCount.onFinish makes it clickable
        // again.
        mSecond.setClickable(false);
        startTimer();
    }

    /**
     * 内部类验证码开启计数工具
     */
    class TimerCount extends CountDownTimer {

        public TimerCount(long mMillisInFuture, long mCountDownInterval) {
            super(mMillisInFuture, mCountDownInterval);
        }

        @Override
        public void onFinish() {
            mSecond.setClickable(true);
            mSecond.setText(getResources().getText(R.string.sd_login_resend_text));
            mSecond.setTextColor(ContextCompat.getColor(mContext, R.color.sd_login_color_1C73FE));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, so 59999 ms shows 59s. The extra 500 ms given at
            // construction lets the first tick, near 60500 ms, show 60s instead of 59s.
            mSecond.setText("" + millisUntilFinished / 1000 + "s后重新发送");
            mSecond.setTextColor(ContextCompat.getColor(mContext, R.color.sd_login_color_999999));
        }
    }

    /**
     * Created once and reused; each sendCode calls start on this same instance.
     */
    private TimerCount timerCount;

    /**
     * 开启验证码计时
     */
    private void startTimer() {
        if (timerCount == null) {
            timerCount = new TimerCount(TimeUnit.SECONDS.toMillis(60) + 500, TimeUnit.SECONDS.toMillis(1));
        }
        timerCount.start();
    }

    // ==================================================页面初始化代码===================================================

    /**
     * 初始化页面
     *
     * @param context
     */
    public void initView(Activity context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sd_login_auth_code_view, null, false);
        mPhone = view.findViewById(R.id.sd_login_auth_code_phone);
        mAuthCodeEdit = view.findViewById(R.id.sd_login_auth_code_edit);
        mAuthCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only above AT_MOST_INPUT_NUM: 3 characters keep it off and 4
                // turn it on. The length is counted before trimming, so spaces count.
                setBtnStatus(s.toString().length() > AT_MOST_INPUT_NUM);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSecond = view.findViewById(R.id.sd_login_auth_code_second);
        // setOnClickListener makes the view clickable. The later sendCode in initData turns
        // mSecond off again, and setBtnStatus(false) below does the same for confirm, so these
        // calls must stay in this order.
        mSecond.setOnClickListener(this);
        mConfirm = view.findViewById(R.id.sd_login_auth_code_confirm);
        mConfirm.setOnClickListener(this);
        // 初始化UI
        setBtnStatus(false);
        addView(view);
        initData();
    }

    /**
     * 初始化UI
     *
     * @param isBind
     */
    public void isBind(boolean isBind) {
        mIsBind = isBind;
        // Only changes the button wording and the mode that onClick reads; it does not reset the
        // input or the countdown.
        mConfirm.setText(isBind ? mContext.getString(R.string.sd_login_bind_now) : mContext.getString(R.string.sd_login_login_now));
    }

    // ==================================================点击事件=======================================================

    private final int AT_MOST_INPUT_NUM = 3; // 文字输入至少字数
    private final int MAX_INPUT = 6; // 文字输入最多字数

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sd_login_auth_code_second) {
            // 验证码发送
            SDLoginLoadingDialog.show(mContext);
            // Resends to the number given to setLoginParams. If that was never called,
            // mPhoneNumber is still null.
            mSDLoginUtils.sendVerifyCode(mPhoneNumber, Constant.LOGIN_KEY);
        } else if (id == R.id.sd_login_auth_code_confirm) {
            SDLoginLoadingDialog.show(mContext);
            // 根据模式 调用指定接口
            String code = mAuthCodeEdit.getText().toString().trim();
            // The submitted code is trimmed, although the length check that enabled confirm
            // counted the untrimmed text.
            if (mIsBind) {
                // 调用绑定手机号接口
                mSDLoginUtils.verifyBind(mPhoneNumber, Constant.LOGIN_KEY, Constant.THIRD_TYPE, Constant.BIZ_TYPE, Constant.PLATFORM, code);
            } else {
                mSDLoginUtils.verifyLogin(mPhoneNumber, Constant.LOGIN_KEY, Constant.THIRD_TYPE, Constant.BIZ_TYPE, Constant.PLATFORM, Constant.CHANNEL, code);
            }
        }
    }

    // ==================================================请求方法=======================================================

    /**
     * 设置登录/绑定操作的参数
     * @param phoneNumber
     */
    public void setLoginParams(String phoneNumber) {
        // The number is stored even when null or empty, but then the shown text is left as it was.
        mPhoneNumber = phoneNumber;
        if(!TextUtils.isEmpty(mPhoneNumber)){
            mPhone.setText(mPhoneNumber);
        }
    }

    /**
     * 回调
     * @param SDAuthCodeViewCallBack
     */
    public void setSDAuthCodeViewCallBack(SDAuthCodeViewCallBack SDAuthCodeViewCallBack) {
        mSDAuthCodeViewCallBack = SDAuthCodeViewCallBack;
    }
}
