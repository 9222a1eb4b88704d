/*
 * Asks the user for a mobile number in a dialog that only the close button or a successful submit
 * can dismiss. Submit trims the input, checks it locally, shows a loading state and sends the
 * number with an app-prefixed source key. The outcome, the close tap and taps on the input field
 * are each reported as click events.
 */
package com.fendetor.aixinchou.home.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.util3.AppContext;

import app.ad.ServiceManager;

import utils.KeyPrefixUtils;

import app.ui.events.SafeClickListener;

public class RegisterMobileDialog extends SdchouCommonDialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;

    public RegisterMobileDialog(ActivityDelegate activityDelegate) {
        super(activityDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_register_mobile;
    }

    private void setupTitleSpacing() {
        // 增加标题的字间距
        mTvTitle1.setLetterSpacing(0.03f);
        mTvTitle2.setLetterSpacing(0.03f);
    }

    private void reportSubmitResult(boolean isSuccess) {
        // Both outcomes use the same event code and differ only in is_success, "1" or "0".
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "104710",
                new CustomParams().addParam("is_success", isSuccess ? "1" : "0"));
    }

    private void submitMobile(String mobile) {
        // Only emptiness and length are checked. "1234567890" (10 characters) gets the
        // wrong-number hint and no request is sent, while any 11 characters pass.
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_mobile_hint));
            return;
        }else if (mobile.length() != 11){
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_right_mobile_hint));
            return;
        }
        // Loading is turned off in onFinished, not in the success or error paths.
        activityContext.showLoading(true);

        ServiceManager.getCoreService().submitAgreement(mobile, KeyPrefixUtils.addAppPrefix("homepage_serviceRegister"))
                .compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> response) {
                        super.onNextExt(response);
                        ToastUtils.show(AppContext.getString(R.string.sdchou_dialog_register_mobile_submit_success));
                        // Only success dismisses the dialog; on error it stays open, so the user
                        // can submit again.
                        dismiss();
                        reportSubmitResult(true);
                    }

                    @Override
                    public void onErrorExt(Throwable throwable) {
                        super.onErrorExt(throwable);
                        reportSubmitResult(false);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        activityContext.showLoading(false);
                    }
                });
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setupTitleSpacing();
        mIvClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "104708",null);
                dismiss();
            }
        });
        mTvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The input is trimmed first, so spaces around the number do not count toward the
                // 11 characters.
                submitMobile(mEtMobile.getText().toString().trim());
            }
        });
        mEtMobile.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "104709",null);
            }
        });
    }
}
