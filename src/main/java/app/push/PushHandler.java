/*
 * Reacts to a tapped push notification. handlePushClick opens the push target at once unless the
 * push is enabled and no user is logged in. In that case it opens a login screen with request code
 * 700 and a one-tap login page, and it opens the target after either one succeeds. openPushTarget
 * shows the named web page when the main activity is active; otherwise it routes to the splash
 * screen with the push data attached.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvotia.login.utils.SDLoginUserManager;
import app.activity.ActivityRegistry;
import app.lifecycle.ActivityCallbacksAdapter;
import app.login.MobileLoginPresenter;
import app.login.WxLoginPresenter;
import app.onelogin.OneLoginManager;
import app.login.LoginCallback;
import app.router2.Router;
import app.session.LoginHelper;
import app.user.session.UserInfoStore;
import utils.KeyPrefixUtils;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.module.common.model.account.UserInfo;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class PushHandler {


    public static void handlePushClick(PushData data) {

        if (data == null) {
            return;
        }

        // An enabled push from a logged-out user is held back until a login flow completes.
        if (data.isEnabled() && !SDLoginUserManager.getInstance().isLoggedIn()) {
            ActivityDelegate activityDelegate = ActivityRegistry.getInstance().getCurrentContext();
            final Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
            // The callback is set before navigating so it can receive the login screen's result.
            // It returns true for every result, but only request code 700 with a positive
            // resultCode goes on to the target.
            activityDelegate.setCallback(new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity resultActivity, int requestCode, int resultCode, Intent intent) {

                    if (700 == requestCode && resultCode > 0) {
                        openPushTarget(data);
                    }

                    return true;
                }
            });

            // The navigation is tagged with the app-prefixed push key, and request code 700
            // matches the check in the callback above.
            Router.getInstance().buildPostcard("/account/login_anim")
                    .withString("from_page", KeyPrefixUtils.addAppPrefix("push"))
                    .navigation(activity, 700);
            // A one-tap login page is shown as well. Its wxLogin path is delegated to
            // WxLoginPresenter, and its failure and success are each reported at once under event
            // 113032 with is_success set to n or y.
            OneLoginManager.showOneLoginPage("ceef66b496b1ae88c63320884862bea2",new LoginCallback() {
                @Override
                public void onWxLogin() {
                    WxLoginPresenter.wxLogin(ActivityRegistry.getInstance().getCurrentContext(), KeyPrefixUtils.addAppPrefix("push"), false, true);
                }

                @Override
                public void onFailure() {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "113032",
                            new CustomParams().addParam("is_success", "n"));
                }

                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "113032",
                            new CustomParams().addParam("is_success", "y"));

                    MobileLoginPresenter.showCancelDialogAlt(userInfo.getSdToken(), userInfo.getMobile(), KeyPrefixUtils.addAppPrefix("push"));

                    //保存用户信息
                    UserInfoStore.getInstance().setUserInfo(userInfo);

                    // The user info is stored and login success is handled before openPushTarget,
                    // so the target opens after the session has been set.
                    LoginHelper.onLoginSuccess("", userInfo, false, KeyPrefixUtils.addAppPrefix("push"));


                    PushHandler.openPushTarget(data);
                }
            });

        } else {
            openPushTarget(data);
        }


    }

    private static void openPushTarget(PushData data) {

        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();

        // When the main activity is active, a non-empty name opens the web screen from the current
        // activity; a null or empty name opens nothing.
        if (MainActivity.isActive) {
            if (!TextUtils.isEmpty(data.getName())) {
                SdChouWebActivity.start(activity, data.getName());
            }
        } else {
            // Otherwise the splash route is opened with the push data attached as a Parcelable.
            Router.getInstance().buildPostcard("/main/splash").withParcelable("push_data", data).navigation();
        }
    }


}
