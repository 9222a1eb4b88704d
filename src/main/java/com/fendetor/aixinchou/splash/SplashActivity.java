/*
 * Launch screen that lets the app start only after privacy consent. afterBind shows either an
 * agreement dialog or, when consent was already given in this process, a privacy-version check,
 * and both paths end in enterApp. enterApp may set up SDKs, reports first-install activation,
 * reads a device identifier on an IO thread, handles a push payload and hands control to the
 * splash presenter. Consent, and the app version it was given for, are stored in the "cache"
 * preferences and read again in onCreate and onStartExt.
 */
package com.fendetor.aixinchou.splash;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;
import com.fendetor.aixinchou.dialog.privacyagreement.SdChouPrivacyagreementDialog;
import com.fendetor.aixinchou.home.dialog.AdvertisingDialog;
import com.fendetor.aixinchou.main.MainActivity;

import helper.AppExitHelper;
import app.helper.PushUploader;
import app.push.PushData;
import app.push.PushHandler;
import app.route.RouteAnnotation;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.util.VersionUtils;
import scheduler.IoScheduler;
import splash.ad.SplashPresenter;
import app.router2.Router;
import utils.AppHelper;

@RouteAnnotation(path = "/main/splash")
public class SplashActivity extends SDChouBaseActivity {
    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;

    /**
     * Loads the splash ad and is told when the splash is finished; it is created in afterBind and
     * called from enterApp and onStartExt.
     */
    private SplashPresenter launcher;


    /**
     * Set only by the agree callback, so initAppIfAgreed does nothing when the app is entered
     * through the privacy-check path.
     */
    private boolean agreed;

    private SplashAgreeDialog agreeDialog;

    private Handler handler = new Handler();


    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_splash;
    }

    /**
     * Asks for fullscreen, hidden navigation and sticky immersive mode; any exception is printed
     * and ignored so the screen still opens.
     */
    private void hideSystemUi() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterBind() {
        launcher = new SplashPresenter(mActivityContext, mFlRoot);
        mActivityContext.showLoading(false);
        // Built once per activity and cannot be dismissed by back or by an outside touch, so the
        // user must agree to go on.
        if (agreeDialog == null) {
            agreeDialog = new SplashAgreeDialog(mActivityContext);
            agreeDialog.setCanceledOnTouchOutside(false);
            agreeDialog.setCancelable(false);
            agreeDialog.setAgreeCallback(new SplashAgreeDialog.AgreeCallback() {
                @Override
                public void onAgree() {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107790", new CustomParams().addParam("pageName", "SplashActivity"));
                    // Records consent in the field, in MainApplication.sAgreedPrivacy and in the
                    // "cache" preferences along with the current version name; onStartExt later
                    // compares that version name.
                    agreed = true;
                    MainApplication.sAgreedPrivacy = true;
                    SpUtils.getInstance().setSpName("cache").putBoolean("agree", agreed);
                    String appVersion = AppHelper.getAppVersionName(SplashActivity.this);
                    SpUtils.getInstance().setSpName("cache").putString("agreedAppVersion", appVersion);
                    enterApp();
                }
            });
        }
        // Consent already given in this process goes through the privacy-version check, whose
        // onFinished callback enters the app; otherwise the agreement dialog is shown.
        if (MainApplication.sAgreedPrivacy || agreeDialog == null) {
            SdChouPrivacyagreementDialog privacyagreementDialog = new SdChouPrivacyagreementDialog(mActivityContext);
            privacyagreementDialog.setCallback(new SdChouPrivacyagreementDialog.PrivacyCallback() {
                @Override
                public void onFinished() {
                    enterApp();
                }
            });
            privacyagreementDialog.checkPrivacyVersion();
        } else {
            agreeDialog.show();
        }
    }


    private void enterApp() {
        initAppIfAgreed();
        reportActivation();
        // The identifier lookup runs off the main thread. Its callback saves the identifier in
        // "cache_data" under sp_oaid, or an empty string when none is returned, and reports it
        // with the channel and device model. Failures are printed and swallowed.
        IoScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MdidSdkHelper.InitSdk(getApplicationContext(), true, new IIdentifierListener() {
                        @Override
                        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                            if (isSupport && idSupplier != null) {
                                SpUtils.getInstance().setSpName("cache_data").putString("sp_oaid", TextUtils.isEmpty(idSupplier.getOAID()) ? "" : idSupplier.getOAID());
                                String channel = VersionUtils.getChannel(BaseApplication.getInstance().getApplicationContext());
                                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "130352", new CustomParams().addParam("media_channel", channel).addParam("oa_id",idSupplier.getOAID()).addParam("model", DeviceUtils.getModel()).addParam("imei", ""));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // With a push payload and MainActivity already active, the push is handled directly and
        // the splash closes; otherwise the payload, or null when there is none, goes to the ad
        // loader.
        PushData pushData = getIntent().getParcelableExtra("push_data");
        if (pushData != null) {
            if (MainActivity.isActive) {
                PushHandler.handlePushClick(pushData);
                finish();
            } else {
                launcher.loadAd(pushData);
            }
        } else {
            launcher.loadAd(null);
        }
        launcher.onSplashFinished();
    }

    @Override
    protected boolean isSplashPage() {
        return true;
    }

    /**
     * 初始相关sdk
     */
    private void initAppIfAgreed() {
        // SDKs are set up only when agreed is true and the application is a MainApplication.
        if (agreed) {
            Application application = getApplication();
            if (application != null && application instanceof MainApplication) {
                ((MainApplication) application).initSdks(MainApplication.getMainApplication());
            }
        }
    }

    private void reportActivation() {
        // The is_installed flag in "cache_config" is set only here, so this block runs only while
        // the flag is unset; it marks the first start, reports a click event and uploads an
        // activation record.
        boolean isInstalled = SpUtils.getInstance().setSpName("cache_config").getBoolean("is_installed", false);
        if (!isInstalled) {
            SpUtils.getInstance().setSpName("cache_config").putBoolean("is_installed", true);
            AdvertisingDialog.saveFirstStart(true);
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103607", new CustomParams().addParam("pageName", "SplashActivity"));
            PushUploader.uploadUserData("APP_ACTIVATION");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppExitHelper.exitApp();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // If consent is stored but the router context is not set, the process is ended before
        // super.onCreate, so no layout is built.
        if (SpUtils.getInstance().setSpName("cache").getBoolean("agree", false) && !Router.isContextSet()) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        SplashGate.getInstance().setLaunchState(1);
        super.onCreate(arg0);
        hideSystemUi();
    }

    @Override
    protected boolean checkVersion() {
        return false;
    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();
    }

    @Override
    protected void onStartExt() {
        super.onStartExt();

        // When consent is stored for exactly the current version name, the presenter is told the
        // splash is finished each time the activity starts; a missing or different stored version
        // skips this.
        boolean isAgree = SpUtils.getInstance().setSpName("cache").getBoolean("agree", false);
        String sppVersion = SpUtils.getInstance().setSpName("cache").getString("agreedAppVersion", "");
        String appVersion = AppHelper.getAppVersionName(SplashActivity.this);
        if (isAgree && appVersion.equals(sppVersion)) {
            launcher.onSplashFinished();
        }
    }

    @Override
    protected void onStopExt() {
        super.onStopExt();
    }

}
