/*
 * Drives the splash screen: it may show an ad in a SplashADHolder and then moves on to the main
 * container or to the guide flow. Leaving requires two flags. finishRequested is set by
 * onSplashFinished. timeUp is set by a timeout, a missing ad, the end of the countdown or a skip.
 * loadAd starts a timeout fallback and an ad request; a response that arrives in time either shows
 * the ad with a countdown or marks time as up. Clicking an ad that has a usable URL bypasses both
 * flags.
 */
package splash.ad;

import app.ad.ServiceManager;
import utils.AppHelper;
import utils.DeviceReporter;
import io.reactivex.functions.Function;
import app.helper.GuideManager;
import com.bumptech.glide.Glide;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.router2.Router;
import app.push.PushData;
import app.util.StringUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.splash.viewhoder.SplashADHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter implements SplashADHolder.AdClickListener {
    /**
     * Set only by onSplashFinished; navigateIfReady waits for this flag together with timeUp.
     */
    private boolean finishRequested;
    private boolean adClicked;
    /**
     * Becomes true from the timeout fallback, an in-time response without an ad, the countdown
     * finishing, or a skip click.
     */
    private boolean timeUp;
    private SplashADHolder splashHolder;
    private SplashCountDownTimer countDownTimer;
    /**
     * Bitmaps fetched in the response mapping step; they stay null when debugMode is false, when
     * the URL is empty, or when loading fails.
     */
    private Bitmap image1;
    private Bitmap image2;
    /**
     * Cleared by a response that arrives within timeoutMs, which makes the delayed fallback in
     * loadAd do nothing; while it is still true, a late response is ignored.
     */
    private boolean adEnabled = true;
    private ADData adData;
    private PushData pushData;

    /**
     * 超时时间
     */
    private static long timeoutMs = 3 * 1000;

    private long requestTime;


    /**
     * Read once from MainApplication.sAgreedPrivacy when the presenter is built; when false, ad
     * images are neither fetched nor drawn, but the countdown still runs.
     */
    private final boolean debugMode = MainApplication.sAgreedPrivacy;


    public SplashPresenter(ActivityDelegate activity, ViewGroup container) {
        super(activity);
        splashHolder = BaseViewHolder2.createFromLayout(SplashADHolder.class, container, true, mActivityContext);
        splashHolder.setListener(this);
    }

    /**
     * Replaces any running timer with one that lasts the given seconds plus 500 ms and ticks every
     * second; for 3 seconds this is 3500 ms.
     */
    private void startCountdown(int SPLASH_IMAGE_TIME) {
        cancelCountdown();
        countDownTimer = new SplashCountDownTimer(TimeUnit.SECONDS.toMillis(SPLASH_IMAGE_TIME) +
                500, TimeUnit.SECONDS.toMillis(1));
        countDownTimer.start();

    }

    // check ready to move
    private void navigateIfReady() {
        // Nothing happens until both flags are set, so whichever event comes last triggers
        // navigation; the timer is cancelled first.
        if (finishRequested && timeUp) {
            cancelCountdown();
            GuideManager.saveQuestionItem("1");
            // With push data, the main container always opens and receives that data; without it,
            // only a logged-in user goes there and everyone else goes through the guide check.
            if (pushData != null) {
                Router.getInstance().buildPostcard("/main/container")
                        .withParcelable("push_data", pushData).navigation();
                if (SDLoginUserManager.getInstance().isLogin()) {
                    DeviceReporter.reportDeviceInfo();
                }
            } else {
                if (SDLoginUserManager.getInstance().isLogin()) {
                    Router.getInstance().buildPostcard("/main/container").navigation();
                    DeviceReporter.reportDeviceInfo();
                } else {
                    GuideManager.checkGuideOnLaunch(true);
                }
            }
            mActivityContext.getActivity().finish();
        }
    }

    private void showAd(ADData adData) {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101775",
                new CustomParams().addParam("pageName", "SplashActivity"));

        adClicked = true;
        if (debugMode) {
            splashHolder.loadAdImage(image1);
            splashHolder.loadBottomImage(image2);
            splashHolder.setJumpVisible(true);
        }

        startCountdown(3);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @SuppressLint("CheckResult")
    public void onSplashFinished() {
        finishRequested = true;
        navigateIfReady();
    }

    public void loadAd(PushData pushData) {
        this.pushData = pushData;
        requestTime = System.currentTimeMillis();
        // Fallback after timeoutMs: if no in-time response has cleared adEnabled by then, time is
        // marked up, so a failed or slow request cannot hold the splash screen open.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adEnabled) {
                    return;
                }
                timeUp = true;
                navigateIfReady();
            }
        }, timeoutMs);
        ServiceManager.getAdService().loadAd(AppHelper.buildAdParams("posad15528995968997831"))
                .map(new Function<BaseModel<ADData>, BaseModel<ADData>>() {
                    @Override
                    public BaseModel<ADData> apply(BaseModel<ADData> model) throws Exception {
                        try {
                            adData = model.data;
                            if (adData != null && adData.getMaterialValue() != null) {
                                //一切网络操作都转移到异步线程
                                if (debugMode) {
                                    if (!TextUtils.isEmpty(adData.getMaterialValue().getImg1())) {
                                        // Glide's submit().get() blocks until the bitmap has been
                                        // decoded, so this step must stay off the main thread.
                                        image1 = Glide.with(AppContext.getContext())
                                                .asBitmap()
                                                .load(adData.getMaterialValue().getImg1())
                                                .submit()
                                                .get();
                                    }

                                    if (!TextUtils.isEmpty(adData.getMaterialValue().getImg2())) {
                                        image2 = Glide.with(AppContext.getContext())
                                                .asBitmap()
                                                .load(adData.getMaterialValue().getImg2())
                                                .submit()
                                                .get();

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed image load is only printed; the model still passes through,
                            // so the ad can be shown with a missing image.
                            e.printStackTrace();
                        }
                        return model;
                    }
                })
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<ADData>>() {
                    @Override
                    public void onNextExt(BaseModel<ADData> model) {
                        super.onNextExt(model);
                        // With the 3000 ms timeout, a response after 1200 ms clears adEnabled and
                        // the fallback later returns early; a response after 3400 ms leaves it set
                        // and is dropped below.
                        if (System.currentTimeMillis() - requestTime <= timeoutMs) {
                            adEnabled = false;
                        }

                        // 超时后返回的结果不再处理
                        if (adEnabled) {
                            return;
                        }

                        //有广告则展示广告页，无广告则跳过广告
                        adData = model.data;

                        // Only an ad with material is shown; otherwise time is marked up at once
                        // instead of waiting for the fallback.
                        if (adData != null && adData.getMaterialValue() != null) {
                            showAd(adData);
                        } else {
                            //没有获取到广告数据
                            timeUp = true;
                            navigateIfReady();
                        }
                    }
                });

    }


    @Override
    public void onAdClick() {
        // A missing ad counts as an empty URL, and a blank or "none" target makes the click do
        // nothing.
        String url = adData != null ? adData.getTargetUrl() : "";
        if (!StringUtils.isBlank(url) && !TextUtils.equals(url, "none")){
            if (countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Opens the main container, then the web page for the ad URL, and finishes the splash
            // activity without waiting for finishRequested or timeUp.
            Router.getInstance().buildPostcard("/main/container").navigation();
            SdChouWebActivity.start(mActivityContext.getActivity(), url);
            mActivityContext.getActivity().finish();
        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
        cancelCountdown();
    }

    @Override
    public void onSkipClick() {
        // Skipping only marks time as up; navigation still waits for finishRequested.
        timeUp = true;
        navigateIfReady();
    }

    private class SplashCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeUp = true;
            navigateIfReady();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left using integer division, so 2500 ms remaining displays
            // 2.
            if (adClicked) {
                //update jump text
                splashHolder.setJumpText(millisUntilFinished / 1000 + "");
            }
        }
    }
}
