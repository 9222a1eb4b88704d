/*
 * Shows a notice dialog whose OK button stays locked during a five-second countdown, with close,
 * cancel and OK each sending a click report. initViews reports that the dialog was shown, wires
 * the three clicks and starts the countdown. The countdown writes 5 down to 0 into the OK label on
 * the main thread. When it completes, it restyles OK and makes it clickable again. showWithContent
 * shows the dialog and then replaces the body text when given a non-empty string.
 */
package com.fendetor.aixinchou.web;

import io.reactivex.functions.Function;
import app.util3.AppContext;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;
import mainthread.MainScheduler;
import io.reactivex.disposables.Disposable;
import scheduler.IoScheduler;
import app.ui.events.SafeClickListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class RaiseTxtDialog extends SdchouCommonDialog {

    /**
     * Optional. When it is null, OK only dismisses the dialog and reports the click.
     */
    private RaiseConfirmListener confirmListener;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Subscription of the running countdown, captured in onSubscribe. It is null until the first
     * start.
     */
    private Disposable countdownDisposable;

    public RaiseTxtDialog(ActivityDelegate activityDelegate) {
        super(activityDelegate);
    }

    private void bindClickListeners() {
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        "107084", new CustomParams().addParam("pageName", "RaiseActivity"));
                dismiss();

            }
        });
        tvCancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        "107082", new CustomParams().addParam("pageName", "RaiseActivity"));

                dismiss();

            }
        });
        tvOk.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // OK dismisses first, then reports and notifies the listener; close and cancel
                // report first and then dismiss.
                dismiss();
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        "107083", new CustomParams().addParam("pageName", "RaiseActivity"));
                if (confirmListener != null) {

                    confirmListener.onConfirm();
                }
            }
        });

    }

    @Override
    protected void initViews() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG,
                "107081", new CustomParams().addParam("pageName", "RaiseActivity"));
        bindClickListeners();
        // The countdown must start after bindClickListeners, because View.setOnClickListener makes
        // the view clickable again and would undo the lock.
        startCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_raise_law;
    }

    /**
     * Makes OK clickable and disposes the countdown. It does nothing before any start. Cancelling
     * mid-count leaves the label at its last number.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null) {
            tvOk.setClickable(true);
            countdownDisposable.dispose();
        }
    }

    public void setConfirmListener(RaiseConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface RaiseConfirmListener {

        void onConfirm();

    }

    /**
     * The dialog is shown before the text is set. A null or empty string keeps the layout's
     * default text.
     */
    public void showWithContent(String content) {
        super.show();
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void startCountdown() {
        tvOk.setClickable(false);
        // interval(0, 1s) with take(6) emits 0..5, the first at once and then one per second. The
        // map turns these into 5,4,3,2,1,0, so the label runs 确认(5秒) to 确认(0秒) over about five
        // seconds. Ticks are delivered on the main scheduler so the view updates are allowed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 5 - aLong;
                    }
                })
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable e) {
                        countdownDisposable = e;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvOk.setText("确认" + "(" + aLong + "秒)");
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                        // On completion the button switches to the active style and plain label.
                        // cancelCountdown then re-enables clicks; disposing the already finished
                        // stream is harmless.
                        tvOk.setBackgroundResource(R.drawable
                                .sdchou_raise_dialog_yellow_blue);
                        tvOk.setTextColor(AppContext.getColor(R.color.white));
                        tvOk.setText("确认");
                        cancelCountdown();
                    }
                });
    }
}
