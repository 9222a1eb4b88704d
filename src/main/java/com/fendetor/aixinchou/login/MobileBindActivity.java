/*
 * Runs the phone-binding screen: afterBind builds a MobileLoginPresenter on ll_root, gives it
 * fromPage and fromOneLogin, and sets up cancel and skip navigation. Its four flags come from
 * intent extras. Leaving by cancel or back returns result 102 and closes every tracked activity
 * when the user is already logged in and the screen is outside both the guide and the register
 * flow. needBindCheck alone decides the slide transitions.
 */
package com.fendetor.aixinchou.login;

import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

import app.helper.ActivityTracker;
import app.event.IntEvent;
import app.login.MobileLoginPresenter;
import app.route.RouteAnnotation;
import app.callback.Callback;
import app.hawkeye.HawkeyeDataLoader;
import app.router2.Router;

import com.zenvotia.login.utils.SDLoginUserManager;
import utils.KeyPrefixUtils;

@RouteAnnotation(path = "/account/mobile_bind")
public class MobileBindActivity extends SDChouNavigationActivity {


    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    boolean fromGuide;

    String fromPage = "";

    /**
     * When true, the screen uses a bottom slide-in on bind and a slide-out on finish; when false,
     * the default transitions apply.
     */
    boolean needBindCheck;

    private MobileLoginPresenter bindLayout;

    @Override
    protected boolean checkVersion() {
        return false;
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        // Ignored unless the screen came from the guide; a null flag counts as false, so skip is
        // shown.
        HawkeyeDataLoader.loadData("forceLoginAndroid", new Callback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (!fromGuide) {
                    return;
                }
                if (value == null) value = false;
                mNavigationHolder.setRightTvVisible(!value);
            }
        });
    }

    boolean fromOneLogin;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_bind;
    }

    @Override
    public void afterBind() {
        playEnterAnim();
        // The third argument is true here, where the login screen passes false, and the last
        // argument, which is register mode on the login screen, is fixed at false.
        bindLayout = new MobileLoginPresenter(mActivityContext, mLlRoot, true, fromGuide, false);
        setupNavigation();
        bindLayout.setFromPage(fromPage);
        bindLayout.setFromWx(fromOneLogin);
    }

    private boolean tryReturnResult() {
        // All three conditions must hold. For example, fromGuide false, fromPage "" and a
        // logged-in user set result 102, finish, store 102 in ActivityTracker and call finishAll,
        // then return true so the caller skips its own finish or back handling.
        if (!fromGuide && !isRegisterFlow() && SDLoginUserManager.getInstance().isLoggedIn()) {
            setResult(102);
            finish();
            ActivityTracker.getInstance().setResultCode(102);
            ActivityTracker.getInstance().finishAll();
            return true;
        }
        return false;
    }

    private boolean isRegisterFlow() {
        if (TextUtils.isEmpty(fromPage)) {
            return false;
        }
        // fromPage matches the register flow when it equals the app-prefixed "register_raise",
        // ignoring case.
        return fromPage.equalsIgnoreCase(KeyPrefixUtils.addAppPrefix("register_raise"));
    }

    private void setupNavigation() {
        mNavigationHolder.setLeftText(R.string.sdchou_cancel).setRightText(R.string.sdchou_skip).setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void leftTvClick() {
                super.leftTvClick();
                // When no result is returned, cancel falls back to a plain finish.
                if (!tryReturnResult()) {
                    finish();
                }
            }

            @Override
            public void rightTvClick() {
                super.rightTvClick();
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103793",
                        new CustomParams().addParam("pageName", "MobileBindActivity"));
                // Skip opens the main container only for guide launches, then always finishes.
                if (fromGuide) {
                    Router.getInstance().buildPostcard("/main/container").navigation();
                }
                finish();
            }
        });
        if (!fromGuide) {
            mNavigationHolder.setRightTvVisible(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the exit transition after super.finish makes it apply to this exit;
        // needBindCheck decides whether there is one.
        playExitAnim();
    }

    private void playExitAnim() {
        if (needBindCheck) {
            overridePendingTransition(0, R.anim.sdchou_slide_bottom_out);
        }
    }

    private void playEnterAnim() {
        if (needBindCheck) {
            overridePendingTransition(R.anim.sdchou_slide_bottom_in, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // IntEvent 1 is posted on every back press, before the screen decides between returning a
        // result and the normal back behaviour.
        IntEvent.post(1);
        if (!tryReturnResult()) {
            super.onBackPressed();
        }
    }
}
