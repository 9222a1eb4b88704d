/*
 * Hosts the app's home and mine pages in a view pager that is driven by a custom bottom bar, and
 * starts app-wide setup when the activity is created. afterBind runs the setup in order: remote
 * config (which also sets the static flutterSwitch that other screens read), fragments, tab
 * listeners, ads, push and any injected push payload, and finally a tab switch requested by the
 * intent. Bar taps on home and mine, ReloadEvent and intent requests all reach the pager through
 * selectTab, which keeps currentTab, the bar styling and the pager in step. EventBus registration
 * and grayscale views are added in afterBind and removed in onDestroyExt.
 */
package com.fendetor.aixinchou.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.lifecycle.ActivityCallbacksAdapter;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;
import com.fendetor.aixinchou.home.HomeFragment;
import com.fendetor.aixinchou.home.dialog.AdvertisingDialog;
import com.fendetor.aixinchou.mine.MineFragment;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.view.NoScrollViewPager;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.pager.TabPagerAdapter;
import app.ad.LanvoTixAd;
import app.ad.ServiceManager;
import app.util.AppUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.event.ClearEvent;
import app.event.ProgressEvent;
import app.event.ReloadEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.helper.ActivityTracker;
import helper.AppExitHelper;
import helper.DialogHelper;
import app.helper.GrayscaleHelper;
import app.helper.GuideManager;
import app.helper.PushUploader;
import app.helper.TokenExpiryChecker;
import app.ui.events.SafeClickListener;
import app.session.LoginHelper;
import app.push.PushData;
import app.push.PushHandler;
import app.route.RouteAnnotation;
import scheduler.IoScheduler;
import utils.AppHelper;
import utils.KeyPrefixUtils;
import utils.StatusBarHelper;

@RouteAnnotation(path = "/main/container")
public class MainActivity extends SDChouBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static flag that is set true in onCreate and false in onDestroyExt, so other code can read
     * it without a reference to this activity.
     */
    public static boolean isActive = false;

    /**
     * Package-private so that the autowiring injector in this package can assign it from the
     * launch intent, and afterBind passes it to PushHandler when it is non-null.
     */
    PushData pushData;

    private HomeFragment homeFragment;

    private MineFragment mineFragment;

    /**
     * Index of the selected page, 0 for home and 1 for mine, which is also used to choose the
     * "pageName" report parameter.
     */
    private int currentTab = 0;

    private TabPagerAdapter fragmentAdapter;

    private List<Fragment> fragments = new ArrayList<>();

    private ActivityCallbacksAdapter resultListener;
    /**
     * Works together with exitPending to implement the press-back-twice-to-exit check in
     * handleBackPress.
     */
    private long lastBackPressTime = 0;
    private boolean exitPending = false;

    /**
     * The last float ad returned by the server, whose target URL and position id are read by the
     * ad click handler.
     */
    private ADData floatAdData;

    /**
     * Fields annotated with BindView are package-private so that MainActivity_ViewBinding in the
     * same package can assign them.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.tv_raise)
    TextView mTvRaise;
    @BindView(R.id.ll_raise)
    LinearLayout mLlRaise;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;

    @BindView(R.id.float_ad_layout)
    ConstraintLayout mFloatAdLayout;

    @BindView(R.id.float_ad_img)
    ImageView mFloatAdImg;

    @BindView(R.id.float_close)
    ImageView mFloatAdClode;

    @BindView(R.id.ll_bottomBar)
    View mLlBottomBar;
    @BindView(R.id.iv_raise_bottom)
    View mIvRaiseBottom;
    @BindView(R.id.iv_raise_top)
    View mIvRaiseTop;

    //Flutter页面开关，为"1"时跳转Flutter页面
    public static String flutterSwitch = "0";

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_main;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void afterBind() {
        ActivityTracker.getInstance().finishAll();
        EventBus.getDefault().register(this);
        //获取一下所有远程配置
        loadRemoteConfig();
        initFragments();
        // Listeners must be bound before handleTabIntent below, because that method changes tabs
        // by calling performClick on the tab views.
        bindTabClicks();
        loadFloatAd();
        GuideManager.markGuideShown();
        TokenExpiryChecker.checkTokenExpiry();
        initPush();

        // pushData is non-null only when the launch intent carried a "push_data" extra that the
        // injector could read.
        if (pushData != null) {
            PushHandler.handlePushClick(pushData);
        }
        handleTabIntent(getIntent());

        GrayscaleHelper.fetchMourningMode();
        GrayscaleHelper.addGrayViews(mFloatAdLayout, mLlBottomBar, mIvRaiseBottom, mIvRaiseTop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already true while the base class
        // creates the activity.
        isActive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
    }

    @Override
    protected void onDestroyExt() {
        GrayscaleHelper.removeGrayViews(mFloatAdLayout, mLlBottomBar, mIvRaiseBottom, mIvRaiseTop);
        super.onDestroyExt();
        isActive = false;
        // This balances the register call in afterBind, which stops ReloadEvent from reaching an
        // activity that has been destroyed.
        EventBus.getDefault().unregister(this);
        if (mViewpager != null) {
            mViewpager.removeOnPageChangeListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        // A ReloadEvent always returns the pager to the home tab.
        selectTab(0);
    }

    @Override
    protected boolean checkVersion() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the intent that
        // first created the activity.
        setIntent(intent);
        handleTabIntent(intent);
    }

    @Override
    protected void onStatusBarInit() {
        StatusBarHelper.setDarkStatusBar(this);
    }

    protected void initFragments() {
        homeFragment = HomeFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        // The order of this list defines the page indexes that selectTab uses: home at 0 and mine
        // at 1.
        fragments.add(homeFragment);
        fragments.add(mineFragment);
        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(fragmentAdapter);
        // With two pages the limit is 2 - 1 = 1, so the pager keeps the other page alive instead
        // of destroying it when the tab changes.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
        mViewpager.addOnPageChangeListener(this);
        selectTab(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Posts the new index through ProgressEvent, and keeps the float ad grayscale only while the
     * home page is showing.
     */
    @Override
    public void onPageSelected(int position) {
        //发送当前页角标
        ProgressEvent.post(position);
        // 首页显示浮标，灰度处理；其他页面去掉灰度
        if(position==0) {
            GrayscaleHelper.addGrayView(mFloatAdLayout);
        } else {
            GrayscaleHelper.removeGrayView(mFloatAdLayout);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void handleBackPress() {
        // 1. 有 Fragment 栈：正常回退
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // 2. 双击退出逻辑
        if (exitPending && SystemClock.elapsedRealtime() - lastBackPressTime < 2000) {
            // 第二次按下，真正退出
            finish();
            AppExitHelper.exitApp();
            return;
        }
        // 第一次按下
        exitPending = true;
        lastBackPressTime = SystemClock.elapsedRealtime();
        ToastUtils.show(AppContext.getString(R.string.axc_double_back_press2exit_toast));
    }

    /**
     * Positions 0 and 1 restyle the bar and update currentTab. Any other value leaves both
     * unchanged but still moves the pager to the current tab.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                currentTab = 0;
                mTvMine.setTextColor(AppContext.getResources().getColor(R.color.colorThinkGray));
                mTvHome.setTextColor(AppContext.getResources().getColor(R.color.sdBlue));
                mIvMine.setImageResource(R.mipmap.main_mine);
                mIvHome.setImageResource(R.mipmap.main_home_selected);
                break;
            case 1:
                currentTab = 1;
                mTvMine.setTextColor(AppContext.getResources().getColor(R.color.sdBlue));
                mTvHome.setTextColor(AppContext.getResources().getColor(R.color.colorThinkGray));
                mIvMine.setImageResource(R.mipmap.main_mine_selected);
                mIvHome.setImageResource(R.mipmap.main_home);
                break;
            default:
                break;
        }
        mViewpager.setCurrentItem(currentTab);
    }

    private void loadFloatAd() {
        //加载弹窗广告
        DialogHelper.show(mActivityContext, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AdvertisingDialog.showAdvertising(mActivityContext);
            }
        });
        // 悬浮广告
        ServiceManager.getAdService().loadAd(AppHelper.buildAdParams("posad16193452809522318"))
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<ADData>>() {

                    @Override
                    public void onNextExt(BaseModel<ADData> response) {
                        super.onNextExt(response);
                        // Response data may be null, and that case and a request error both hide
                        // the float ad layout.
                        floatAdData = response.data;
                        if (floatAdData != null) {
                            // The position id is stored on the ad object so that reportShow and
                            // reportClick send the same id that was used in the request.
                            floatAdData.setAdPositionId("posad16193452809522318");
                            mFloatAdLayout.setVisibility(View.VISIBLE);
                            // Click handlers are attached only when an ad is present, so they can
                            // read floatAdData without a null check.
                            mFloatAdClode.setOnClickListener(v -> onCloseClick(v));
                            mFloatAdImg.setOnClickListener(v -> onAdClick(v));
                            // 上报广告展示
                            LanvoTixAd.reportShow(floatAdData.getAdPositionId(), floatAdData);
                        } else {
                            mFloatAdLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorExt(Throwable e) {
                        super.onErrorExt(e);
                        mFloatAdLayout.setVisibility(View.GONE);
                    }

                    private void onCloseClick(View v) {
                        // 关闭事件上报
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "114809", new CustomParams()
                                .addParam("pageName", "HomeFragment")
                        );
                        // 关闭广告
                        mFloatAdLayout.setVisibility(View.GONE);
                    }

                    private void onAdClick(View v) {
                        // A null or empty target URL makes the tap do nothing, and no click is
                        // reported.
                        if (!TextUtils.isEmpty(floatAdData.getTargetUrl())) {
                            SdChouWebActivity.start(mActivityContext.getActivity(), LanvoTixAd.buildAdUrl(floatAdData));
                            // 上报广告点击
                            LanvoTixAd.reportClick(floatAdData.getAdPositionId(), floatAdData);
                        }

                    }
                });
    }

    private void bindTabClicks() {
        mLlHome.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //进入首页---点击
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "106924",
                        new CustomParams()
                                .addParam("pageName", currentTab == 0 ? "HomeFragment" : "MineFragment")
                );
                // ClearEvent is posted only when the user comes from another tab, not when home is
                // tapped while it is already showing.
                if (currentTab != 0) {
                    ClearEvent.post();
                }
                selectTab(0);
            }
        });
        mLlMine.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "106920",
                        new CustomParams()
                                .addParam("pageName", currentTab == 0 ? "HomeFragment" : "MineFragment")
                );
                //弹窗---注册
                if (currentTab != 1) {
                    // The register dialog event is reported only when the user leaves another tab.
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "101754",
                            new CustomParams()
                                    .addParam("pageName", currentTab == 0 ? "HomeFragment" : "MineFragment")
                    );
                }
                // When the login check returns false the tab does not switch. A result listener is
                // registered instead, using the same 600 that was passed to the login check as the
                // request code it waits for.
                if (!LoginHelper.checkLoginAndNavigate(false,
                        KeyPrefixUtils.addAppPrefix("register_mine"),
                        600)) {
                    setupTabRedirect(600);
                    return;
                }
                selectTab(1);
            }
        });
        mLlRaise.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //进入筹款
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101815",
                        new CustomParams()
                                .addParam("pageName", currentTab == 0 ? "HomeFragment" : "MineFragment")
                );
                // The raise tab does not change pages: it opens another screen and leaves
                // currentTab as it is.
                AppHelper.openBasicInfo(mActivityContext.getActivity(), KeyPrefixUtils.addAppPrefix("register_launch"));
            }
        });
    }

    /**
     * 设置导航状态，在登录之后，判断是否需要跳转会原界面
     */
    private void setupTabRedirect(final int requestCode) {
        // The listener is created and registered only once, so later calls reuse it along with the
        // requestCode that the first call captured.
        if (resultListener == null) {
            resultListener = new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity activity, int requestCodeP, int resultCode, Intent data) {
                    // For example, a result with request code 600 and resultCode 1 replays the
                    // mine tap, which runs the login check again. A resultCode of 0 or below
                    // leaves the tab unchanged.
                    if (requestCode == requestCodeP) {
                        if (resultCode > 0) {
                            mLlMine.performClick();
                        }
                    }
                    // Returns false for every result, including the ones it handles.
                    return false;
                }
            };
            mActivityContext.setCallback(resultListener);
        }
    }

    private void loadRemoteConfig() {
        //加载远程配置
        ServiceManager.getCoreService().submitCancel("6")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {

                    // Responses to these submissions are passed only to the base observer, and
                    // nothing here reads them.
                    @Override
                    public void onNextExt(BaseModel<Object> response) {
                        super.onNextExt(response);
                    }
                });

        //广点通渠道包
        if (AppUtils.getAppTag().equals("app_android_QqGdt_pz")) {
            //是此渠道
            ServiceManager.getCoreService().submitCancel("7")
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new BaseObserver<BaseModel<Object>>() {

                        @Override
                        public void onNextExt(BaseModel<Object> response) {
                            super.onNextExt(response);
                        }
                    });
        }

        String defaultValue = "0";
        // "0" is passed as the record's default value. Whatever the response data holds, null
        // included, is stored in flutterSwitch unchanged.
        ServiceManager.getCoreService().getRecordText("sdc.sdchou", "app.flutter.switch",
                defaultValue).compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onNextExt(BaseModel<String> response) {
                        super.onNextExt(response);
                        flutterSwitch = response.data;
                    }
                });
    }

    private void initPush() {
        // Push SDK setup runs on a background executor so that afterBind does not wait for it. Any
        // exception is printed and ignored, which leaves push uninitialized.
        IoScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JPushInterface.setDebugMode(false);
                    JCoreInterface.setWakeEnable(getApplicationContext(), false);
                    JCollectionAuth.setAuth(getApplicationContext(), true);
                    // Debug, wake and collection settings are applied before init and the location
                    // setting after it, and PushUploader sends the push id only once init has been
                    // called.
                    JPushInterface.init(getApplicationContext());
                    JPushInterface.setLbsEnable(getApplicationContext(), false);
                    PushUploader.uploadPushId(true);
                    Log.i("lqs", "完成极光初始化");
                } catch (Exception e) {
                    //忽略极光初始化异常
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleTabIntent(Intent intent) {
        // Without the "switch_tab_id" extra nothing changes. An extra value of 1 selects mine, and
        // any other value selects home.
        if (intent == null || !intent.hasExtra("switch_tab_id")) {
            return;
        }
        int targetTabId = intent.getIntExtra("switch_tab_id", 0);
        View targetTab = targetTabId == 1 ? mLlMine : mLlHome;
        if (targetTab != null) {
            // performClick runs the same handler as a user tap, so reporting and the mine tab's
            // login check also apply to tab switches requested by an intent.
            targetTab.performClick();
        }
    }
}
