/*
 * Shows a non-cancelable dialog asking the user to accept an updated privacy policy, but only when
 * the version fetched from a remote config differs from the one saved in the "privacy_agreement"
 * SharedPreferences. checkPrivacyVersion fetches the config on an IO scheduler, handles the result
 * on the main thread, keeps the remote version in privacyVersion, and then either shows the dialog
 * and reports an exposure event or calls the callback directly. initViews builds the message with
 * a tappable policy link and wires the confirm button, which saves privacyVersion, dismisses the
 * dialog and calls the callback. Each path in the shown code that skips the dialog ends in
 * onFinished.
 */
package com.fendetor.aixinchou.dialog.privacyagreement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.module.common.model.account.UserInfo;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

import app.activity.ActivityRegistry;

import app.ad.ServiceManager;

import app.rx.SchedulerTransformers;

import app.user.session.UserInfoStore;

import app.util3.AppContext;

public class SdChouPrivacyagreementDialog extends SdchouCommonDialog {
    /**
     * Remote policy version set by checkPrivacyVersion, read by the confirm button when saving,
     * and reset to null after it is saved.
     */
    private String privacyVersion;
    /**
     * Optional listener that is told when the privacy flow is over, whether or not the dialog was
     * shown.
     */
    private PrivacyCallback callback;

    public SdChouPrivacyagreementDialog(ActivityDelegate activityContext) {
        super(activityContext);
    }

    /**
     * Attaches to whatever activity ActivityRegistry reports as current at construction time.
     */
    public SdChouPrivacyagreementDialog() {
        super(ActivityRegistry.getInstance().getCurrentContext());
    }

    /**
     * A callback that was never set is allowed, so every end path can call this without a check of
     * its own.
     */
    private void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Left empty so the back key does nothing; together with setCancelable(false), the confirm
     * button is the only way to close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.tv_content);
        SpannableString mSpannableString = new SpannableString("您好，为了切实保护用户权益，我们根据业务开展的实际情况和相关法律要求对《隐私政策》进行了更新，请您认真阅读，在确认充分理解并同意后再开始使用");
        // Both this color span and the clickable span's draw color apply to the same range of the
        // message.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF0056FE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Reports click event 107795 with the page name before trying to open the policy
                // page.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107795", new CustomParams().addParam("pageName", "SplashActivity"));
                // startActivity throws if no app can handle the VIEW intent; the exception is
                // caught and printed so the dialog stays open and usable.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.fundraise.example/luban/p448jrzbdnxy/1?");
                    intent.setData(content_url);
                    activityContext.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the link's default underline and sets its text color.
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        // Offsets 35 to 41 (end exclusive) mark six characters of the message above, so any edit
        // to that text must move both setSpan calls with it.
        mSpannableString.setSpan(colorSpan, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(clickableSpan, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan and the
        // link does nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(mSpannableString);

        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomParams customParams = new CustomParams();
                UserInfo currentUserInfo = UserInfoStore.getInstance().getUserInfo();
                // Falls back to an empty userId when no user info is stored.
                customParams.put("userId", currentUserInfo != null ? currentUserInfo.getSdToken() : "");
                customParams.put("privacy_version", privacyVersion);
                //点击我知道埋点
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "128898", customParams);

                // Saves to the same file and key that checkPrivacyVersion reads, so the dialog
                // does not appear again for this version; apply() writes asynchronously.
                SharedPreferences privacySharedPreferences = AppContext.getContext().getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = privacySharedPreferences.edit();
                edit.putString("app_privacy_policy_version", privacyVersion);
                edit.apply();
                dismiss();
                privacyVersion = null;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_agreement;
    }

    /**
     * Set this before calling checkPrivacyVersion, because onFinished can fire as soon as the
     * config response arrives.
     */
    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    public interface PrivacyCallback {
        void onFinished();
    }

    /**
     * Starts the asynchronous check; its result decides whether the dialog is shown or the
     * callback is called right away.
     */
    public void checkPrivacyVersion() {
        ServiceManager.getCoreService().getConfigMap("20230609163010").
                compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void onNextExt(BaseModel<LinkedTreeMap<String, Object>> data) {
                        super.onNextExt(data);
                        // Any result code other than "0" ends the flow without showing the dialog.
                        if (!"0".equals(data.result_code)) {
                            notifyFinished();
                            return;
                        }
                        // Expects "content" to hold a map with an "appPrivacyPolicyVersion" entry;
                        // when content is missing, the flow ends without the dialog.
                        if (data.data != null && data.data.containsKey("content") && data.data.get("content") != null) {
                            LinkedTreeMap<String, String> content = (LinkedTreeMap<String, String>) data.data.get("content");
                            privacyVersion = content.get("appPrivacyPolicyVersion");
                        } else {
                            notifyFinished();
                            return;
                        }

                        // With no application context the stored version can't be read, so the
                        // dialog is skipped.
                        if (AppContext.getContext()!=null) {
                            SharedPreferences privacySharedPreferences = AppContext.getContext().getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE);
                            // Defaults to an empty string for users who have never confirmed, so a
                            // remote version such as "3" differs from "" and the dialog is shown.
                            String privacyVersion_cache = privacySharedPreferences.getString("app_privacy_policy_version", "");
                            //新用户没有隐私协议版本，需要弹框
                            if (!privacyVersion_cache.equals(privacyVersion)) {
                                // The exposure event 128897 is reported after the dialog is shown,
                                // with the same userId and version fields that the click event
                                // uses.
                                show();

                                CustomParams customParams = new CustomParams();
                                UserInfo currentUserInfo = UserInfoStore.getInstance().getUserInfo();
                                customParams.put("userId", currentUserInfo != null ? currentUserInfo.getSdToken() : "");
                                customParams.put("privacy_version", privacyVersion);
                                //弹框曝光点
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "128897", customParams);
                            } else {
                                notifyFinished();
                            }
                        } else {
                            notifyFinished();
                        }
                    }

                    @Override
                    public void onErrorExt(Throwable error) {
                        super.onErrorExt(error);
                        // Network errors also call onFinished, so the caller moves on instead of
                        // waiting for a dialog.
                        notifyFinished();
                    }
                });
    }
}
