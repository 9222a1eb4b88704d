/*
 * Shows a fundraising-question dialog one second after a call and reports its exposure and button
 * clicks as business events. Each entry point posts a delayed task to the main scheduler. When the
 * task runs, it builds the dialog on the context ActivityRegistry reports as current, sets a
 * listener that ties each button to its report and follow-up work, and reports exposure right
 * after show. The two newer variants differ only in the request sent from the positive button: one
 * submits the mobile number, the other the stored user id.
 */
package com.fendetor.aixinchou.clue;

import android.text.TextUtils;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.user.session.UserInfoStore;
import app.activity.ActivityRegistry;
import app.ad.ServiceManager;
import tracker.ActivityTracker;
import mainthread.MainScheduler;
import app.rx.SchedulerTransformers;

import java.util.concurrent.TimeUnit;

public class ClueDialogs {

    /**
     * Uses the fixed-text dialog, which takes no caller text. The decline button only reports a
     * click, the positive button opens the registration page and reports, and the close icon sends
     * no report.
     */
    public static void showClueDialog(){
        // Because of the delay, the context is looked up when the task runs rather than at call
        // time, so the dialog lands on whichever activity is current then.
        MainScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {

                SDClueDialog neverRemindDialog =new SDClueDialog(ActivityRegistry.getInstance().getCurrentContext())
                        .setListener(new SDClueDialog.ClueChoiceListener() {
                            @Override
                            public void onNo() {
                                //不需要筹款
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"126084",new CustomParams());

                            }
                            @Override
                            public void onNeed() {
                                //查询筹款
                                SdChouWebActivity.start(ActivityTracker.getTopActivity(),"https://www.fundraising.example/tf/raise-regist?channel=other-app-weidenglu");
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"126083",new CustomParams());
                            }

                            @Override
                            public void onClose() {
                                //点击×不做任何操作
                            }
                        });
                        neverRemindDialog.show();
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG,"126082",new CustomParams());


            }
        },1, TimeUnit.SECONDS);
    }
    /**
     * When kr is non-empty, it is a page opened on decline. mobile goes as launch_mobile into the
     * exposure report and into every click report. An empty title, noText or needText falls back
     * to the dialog's built-in text.
     */
    public static void showNewClueDialog(String mobile,String channel, String kr,String title, String noText,String needText){
        MainScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog constructor takes title, needText and noText in that order, which is
                // not this method's parameter order. Swapping the arguments here would put each
                // label on the wrong button.
                SDClueNewDialog   dialog = new SDClueNewDialog(ActivityRegistry.getInstance().getCurrentContext(),title,needText,noText);
                        dialog.setListener(new SDClueNewDialog.NewClueChoiceListener() {
                            @Override
                            public void onNo() {
                                //不需要筹款
                                if (!TextUtils.isEmpty(kr)){
                                    SdChouWebActivity.start(ActivityRegistry.getInstance().getCurrentContext().getActivity(), kr);
                                }

                                CustomParams customParams = new CustomParams();
                                customParams.addParam("launch_mobile",mobile);
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130331",customParams);
                            }

                            @Override
                            public void onNeed() {
                                //查询筹款
                                String channel_ = "other_";
                                if (!TextUtils.isEmpty(channel)){
                                    channel_ = "other_"+channel;
                                }
                                // The request runs on the IO scheduler and delivers on the main
                                // thread. The observer adds nothing to the base handling, so the
                                // already dismissed dialog neither waits for the reply nor reacts
                                // to it.
                                ServiceManager.getCoreService().submitAgreement(mobile,channel_).compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<Object>>(){
                                    @Override
                                    public void onNextExt(BaseModel<Object> model) {
                                        super.onNextExt(model);
                                    }
                                });
                                CustomParams customParams = new CustomParams();
                                customParams.addParam("launch_mobile",mobile);
                                // The click is reported immediately, whatever the outcome of the
                                // request.
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130330",customParams);
                            }

                            @Override
                            public void onClose() {
                                // Unlike the fixed dialog, closing with the icon is reported here
                                // with its own event code.
                                CustomParams customParams = new CustomParams();
                                customParams.addParam("launch_mobile",mobile);
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130332",customParams);
                            }
                        });
                        dialog.show();
                CustomParams customParams = new CustomParams();
                customParams.addParam("launch_mobile",mobile);
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG,"130329",customParams);
            }
        },1, TimeUnit.SECONDS);
    }


    /**
     * Same texts, event codes and decline behaviour as showNewClueDialog. The difference is that
     * the positive button posts a record keyed by the current user id instead of submitting the
     * mobile number, and mobile is used only for reporting.
     */
    public static void showNewClueDialogWithId(String mobile, String channel, String kr, String title, String noText, String needText){
        MainScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDClueNewDialog   dialog = new SDClueNewDialog(ActivityRegistry.getInstance().getCurrentContext(),title,needText,noText);
                dialog.setListener(new SDClueNewDialog.NewClueChoiceListener() {
                    @Override
                    public void onNo() {
                        //不需要筹款
                        if (!TextUtils.isEmpty(kr)){
                            SdChouWebActivity.start(ActivityRegistry.getInstance().getCurrentContext().getActivity(), kr);
                        }

                        CustomParams customParams = new CustomParams();
                        customParams.addParam("launch_mobile",mobile);
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130331",customParams);
                    }

                    @Override
                    public void onNeed() {
                        //查询筹款
                        String channel_ = "other_";
                        if (!TextUtils.isEmpty(channel)){
                            channel_ = "other_"+channel;
                        }
                        UserInfoStore mUserInfoStore = UserInfoStore.getInstance();
                        // The id is read when the button is tapped, so it reflects the session at
                        // that moment.
                        String uid =mUserInfoStore.getUserId();
                        ServiceManager.getCoreService().postCfAppRecord(uid,channel_).compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<Object>>(){
                            @Override
                            public void onNextExt(BaseModel<Object> model) {
                                super.onNextExt(model);
                            }
                        });
                        CustomParams customParams = new CustomParams();
                        customParams.addParam("launch_mobile",mobile);
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130330",customParams);
                    }

                    @Override
                    public void onClose() {
                        CustomParams customParams = new CustomParams();
                        customParams.addParam("launch_mobile",mobile);
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"130332",customParams);
                    }
                });
                dialog.show();
                CustomParams customParams = new CustomParams();
                customParams.addParam("launch_mobile",mobile);
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG,"130329",customParams);
            }
        },1, TimeUnit.SECONDS);
    }
}
