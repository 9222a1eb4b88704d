/*
 * Runs a login form that takes a phone number and a verification code. afterBind loads the
 * countdown suffix text and passes clicks on the login, register, send-code and code-issue views
 * to a MobileLoginListener. getPhone and getCode read the trimmed inputs. Callers switch the
 * send-code view between enabled and waiting with setSendCodeState and start a countdown with
 * startCountdown. Each tick rewrites that view's text, and the end of the countdown enables it
 * again. unTrack cancels the countdown so it stops writing to the views.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import app.util3.AppContext;

import java.util.concurrent.TimeUnit;

/**
 * 手机登录
 */

public class MobileLoginHoler extends BaseViewHolder2 {
    /**
     * Created on the first startCountdown and reused after that. It stays null until then, which
     * cancelCountdown checks for.
     */
    private SendCodeTimer timer;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_issue)
    TextView mTvCodeIssue;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private MobileLoginListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_login_mobile;
    }

    /**
     * Added after the remaining seconds on each tick. It is read in afterBind, so a countdown
     * started before afterBind would add the text "null".
     */
    private String resendSuffix;

    @Override
    protected void afterBind() {
        resendSuffix = AppContext.getString(R.string.sdchou_login_send_verify_code_after_s);
        mTvLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onLoginClick();
                }
            }
        });

        mTvRegist.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onLoginClick();
                }
            }
        });

        mTvSendCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onSendCodeClick();
                }
            }
        });

        mTvCodeIssue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onCodeIssueClick();
                }
            }
        });

        // Sets the first send-code label. Later labels come from the countdown ticks and from
        // setSendCodeState(true).
        mTvSendCode.setText(R.string.sdchou_login_send_verify_code);
    }

    public String getPhone() {
        // Removes surrounding whitespace, so an input of " 12 " returns "12". An empty field gives
        // an empty string.
        return mEtPhone.getText().toString().trim();
    }

    public String getCode() {
        return mEtCode.getText().toString().trim();
    }


    public MobileLoginHoler setListener(MobileLoginListener listener) {
        this.listener = listener;
        return this;
    }


    public MobileLoginHoler setLoginVisible(boolean visible) {
        mTvLogin.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MobileLoginHoler setLoginText(String text) {
        mTvLogin.setText(text);
        return this;
    }

    public MobileLoginHoler setRegistVisible(boolean visible) {
        mTvRegist.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Disabling only changes the colour and stops clicks, leaving the text for the countdown to
     * overwrite. Enabling also sets the send-again label.
     */
    public MobileLoginHoler setSendCodeState(boolean canSendCode) {
        if (canSendCode) {
            mTvSendCode.setTextColor(AppContext.getColor(R.color.sdchou_primary_color));
            mTvSendCode.setText(R.string.sdchou_login_send_verify_code_agian);
        } else {
            mTvSendCode.setTextColor(AppContext.getColor(R.color.sdchou_login_code_text_color));
        }
        // Runs after the click listener was attached, so it overrides the clickable flag that
        // setOnClickListener turned on.
        mTvSendCode.setClickable(canSendCode);
        return this;
    }

    public MobileLoginHoler setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public void startCountdown() {
        if (timer == null) {
            timer = new SendCodeTimer();
        }
        timer.start();
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface MobileLoginListener {
        void onSendCodeClick();

        void onCodeIssueClick();

        void onLoginClick();
    }

    private class SendCodeTimer extends CountDownTimer {

        SendCodeTimer() {
            // Runs for 60.5 s with a tick every 1 s. The first tick sees about 60500 ms, and 60500
            // / 1000 = 60, so the label starts at 60 and counts down in whole seconds.
            super(TimeUnit.SECONDS.toMillis(60) + 500, TimeUnit.SECONDS.toMillis(1));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is set to null when the view binding is cleared, so a tick that arrives
            // after that does nothing.
            if (mTvSendCode != null) {
                mTvSendCode.setText(millisUntilFinished / 1000 + resendSuffix);
            }
        }

        @Override
        public void onFinish() {
            if (mTvSendCode != null) {
                setSendCodeState(true);
            }
        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
        // Cancelling stops further onTick and onFinish calls once the holder is no longer tracked.
        cancelCountdown();
    }
}
