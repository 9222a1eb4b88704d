/*
 * Runs the shared login screen. onCreate records the screen in ActivityTracker, sends a page
 * report and registers with EventBus. afterBind sets up cancel and skip navigation and builds the
 * mobile, Wx and protocol-check presenters on ll_root, using the fromGuide and fromPage values
 * that subclasses set first. The remote value privacyProtocolAndroid sets the starting state of
 * the protocol box, and forceLoginAndroid can hide skip for guide launches. A true BoolEvent
 * closes the screen, and onDestroyExt undoes the onCreate registrations.
 */
package com.fendetor.aixinchou.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.clue.ClueDialogs;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

import app.helper.ActivityTracker;
import app.login.MobileLoginPresenter;
import app.login.ProtocolCheckPresenter;
import app.login.WxLoginPresenter;
import app.callback.Callback;
import app.event.BoolEvent;
import app.event.CounterEvent;
import app.hawkeye.HawkeyeDataLoader;
import app.router2.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginBaseActivity extends SDChouNavigationActivity {

    /**
     * afterBind reads this once and passes it to the mobile login presenter; the base returns
     * false, and the register subclass returns true.
     */
    public boolean isRegisterMode() {
        Log.e(TAG, "A = ");
        return false;
    }

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * Subclasses assign fromGuide and fromPage from their intent fields before calling
     * super.afterBind; this class only reads them.
     */
    boolean fromGuide;

    String fromPage = "";

    WxLoginPresenter wxLoginPresenter;
    MobileLoginPresenter mobileLoginPresenter;
    ProtocolCheckPresenter protocolCheckPresenter;

    @Override
    protected boolean checkVersion() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().setSecondaryActivity(this);
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.API, "108603",
                new CustomParams().addParam("pageName", "AccountLoginActivity"));
        // This registration pairs with the unregister call in onDestroyExt; onEvent receives
        // BoolEvent only while the screen is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterBind() {
        Log.e("lg123", "来源" + fromPage);
        setupNavigation();


        // Both login presenters get the same ProtocolCheckPresenter instance, so the single
        // checked state that checkPrivacyProtocol sets is the one both hold.
        mobileLoginPresenter = new MobileLoginPresenter(mActivityContext, mLlRoot, false, fromGuide, isRegisterMode());
        wxLoginPresenter = new WxLoginPresenter(mActivityContext, mLlRoot, fromGuide);
        protocolCheckPresenter = new ProtocolCheckPresenter(mActivityContext, mLlRoot);
        mobileLoginPresenter.setProtocolPresenter(protocolCheckPresenter);
        wxLoginPresenter.setProtocolPresenter(protocolCheckPresenter);
        wxLoginPresenter.setFromPage(fromPage);
        mobileLoginPresenter.setFromPage(fromPage);

        checkPrivacyProtocol(true);
    }

    private void checkPrivacyProtocol(boolean startup) {
        // Only the startup call applies the loaded value. The box starts checked only when the
        // value equals "YES" ignoring case, so null, empty or "no" leave it unchecked. The call
        // from onResumeExt passes false and returns at once, so a box the user changed is not
        // reset on resume.
        HawkeyeDataLoader.loadData("privacyProtocolAndroid", new Callback<String>() {
            @Override
            public void accept(String value) {
                if (!startup) {
                    return;
                }
                if (TextUtils.isEmpty(value) || !"YES".equalsIgnoreCase(value)) {
                    protocolCheckPresenter.setChecked(false);
                } else {
                    protocolCheckPresenter.setChecked(true);
                }

            }
        });
    }


    @Override
    protected void onDestroyExt() {
        // Unregistering comes first, so no BoolEvent can reach the screen while it is torn down;
        // the tracker slot is cleared last.
        EventBus.getDefault().unregister(this);
        super.onDestroyExt();
        ActivityTracker.getInstance().setSecondaryActivity(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BoolEvent eventBus) {
        // Only a true value finishes the screen; false events are ignored.
        if (eventBus.getValue()) {
            finish();
        }
    }


    private void setupNavigation() {
        // Cancel finishes, posts a CounterEvent of 1 and shows the clue dialog. Skip sends a click
        // report and, on guide launches, first opens /main/container, so the user goes to the main
        // screen instead of back.
        mNavigationHolder.setLeftText(R.string.sdchou_cancel).setRightText(R.string.sdchou_skip).setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void leftTvClick() {
                super.leftTvClick();
                finish();
                CounterEvent.post(1);
                ClueDialogs.showClueDialog();
            }

            @Override
            public void rightTvClick() {
                super.rightTvClick();
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103792",
                        new CustomParams().addParam("pageName", "AccountLoginActivity"));
                if (fromGuide) {
                    Router.getInstance().buildPostcard("/main/container").navigation();
                }
                finish();
            }
        });
        // Skip is offered only on guide launches; on any other launch it is hidden right after
        // setup.
        if (!fromGuide) {
            mNavigationHolder.setRightTvVisible(false);
        }
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        // Runs on every resume. For non-guide launches the flag is ignored, so skip stays hidden.
        // For guide launches, true hides skip, and false or null shows it (null becomes false,
        // which makes skip visible).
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
        checkPrivacyProtocol(false);

        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "113028", new CustomParams());
    }
}
