/*
 * Gates actions on the user's login state and records a successful login. checkLoginAndNavigate
 * returns true only for a logged-in user who also has a bound mobile when binding is prechecked.
 * Otherwise it opens the login or mobile-bind page with the caller's request code and returns
 * false. After a one-tap login succeeds, the callback stores the user, runs onLoginSuccess, and
 * then opens either the register-launch page or the main container. onLoginSuccess and
 * saveUserInfo both cache the user by copying the login-module UserInfo into the account-entity
 * UserInfo through a Gson round trip.
 */
package app.session;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.module.common.model.account.UserInfo;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;

import app.account.UserCache;
import app.activity.ActivityRegistry;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.event.PlainEvent;
import app.helper.GuideManager;
import app.helper.PushUploader;
import app.web.Navigator;
import app.login.LoginCallback;
import app.login.WxLoginPresenter;
import app.login.MobileLoginPresenter;
import app.onelogin.OneLoginManager;
import app.router2.Router;
import utils.DeviceReporter;
import utils.KeyPrefixUtils;
import app.util3.AppContext;
import app.util.ToastUtils;
import app.user.session.UserInfoStore;

public class LoginHelper {

    /**
     * Uses request code 100 for the login or bind page.
     */
    public static boolean checkLogin(boolean bindMobile, String fromPage) {
        return checkLoginAndNavigate(bindMobile, fromPage, 100);
    }

    /**
     * @param bindPrecheck 是否检查绑定手机， true 表示未绑定的用户也算作未登录态
     */
    public static boolean checkLoginAndNavigate(boolean bindPrecheck, String fromPage , int requestCode) {
        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
        // For a logged-out user, the login page is opened and the one-tap login page is shown as
        // well. The method returns false at once, before any callback result arrives.
        if (!SDLoginUserManager.getInstance().isLogin()) {
            Router.getInstance().buildPostcard("/account/login_anim")
                    .withString("from_page", fromPage)
                    .navigation(activity, requestCode);
            // 一键登录，结果在回调中处理
            OneLoginManager.showOneLoginPage("YOUR_APP_ID", new LoginCallback() {
                @Override
                public void onWxLogin() {
                    WxLoginPresenter.wxLogin(ActivityRegistry.getInstance().getContext(), fromPage, false, true);
                }

                @Override
                public void onFailure() {
                    // Both outcomes report under the same event code and differ only in the
                    // is_success value.
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "113032",
                            new CustomParams().addParam("is_success", "n"));
                }

                @Override
                public void onLoginSuccess(UserInfo info) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "113032",
                            new CustomParams().addParam("is_success", "y"));
                    MobileLoginPresenter.showCancelDialogAlt(info.getSdToken(), info.getMobile(), fromPage);
                    UserInfoStore.getInstance().setUserInfo(info);
                    // An empty phone number is passed here, so onLoginSuccess skips its
                    // register_raise report.
                    LoginHelper.onLoginSuccess("", info, false, fromPage);
                    // A register-launch entry gets its own page and returns before the main
                    // container is opened.
                    if (fromPage.equals(KeyPrefixUtils.addAppPrefix("register_launch"))) {
                        Navigator.navigateRegisterLaunch(ActivityRegistry.getInstance().getCurrentActivity());
                        return;
                    }
                    Router.getInstance().buildPostcard("/main/container").navigation();
                }
            });
            return false;
        }

        // This is reached only when the user is logged in. The bind state comes from the cached
        // UserCache info, not from the login manager.
        if (bindPrecheck && !UserCache.getUserInfo().isBindMobile()) {
            Router.getInstance().buildPostcard("/account/mobile_bind")
                    .withString("from_page", fromPage)
                    .withBoolean("bind_check", true)
                    .navigation(activity, requestCode);

            return false;
        }

        return true;
    }

    public static void openMainPage() {
        Router.getInstance().openMainPage();
    }

    /**
     * Returns early when no one is logged in, so the re-login toast is shown only over an active
     * session.
     */
    public static void forceRelogin(){
        if (!SDLoginUserManager.getInstance().isLogin()) {
            return;
        }
        Router.getInstance().openMainPage();
        GuideManager.checkGuideOnLaunch(false);
        ToastUtils.show(AppContext.getString(R.string.sdchou_login_again));
    }

    public static void onLoginSuccess(String phoneNumber , UserInfo userInfo , boolean isBindMobilePage , String fromPage) {
        Gson gson = new Gson();
        // Converting to JSON and back maps fields between the two UserInfo classes by name. Gson
        // drops any field the target class lacks.
        UserCache.saveUserInfo(gson.fromJson(gson.toJson(userInfo), com.zenvotia.account.entity.UserInfo.class));
        // The report fires only when both a phone number and fromPage are present, and only when
        // fromPage matches the prefixed register_raise page, ignoring case. isBindMobilePage picks
        // both the event code and the page name.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(fromPage)) {
            if (fromPage.equalsIgnoreCase(KeyPrefixUtils.addAppPrefix("register_raise"))) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, isBindMobilePage ? "104589" : "104588",
                        new CustomParams().addParam("phone_number",phoneNumber).addParam("pageName", isBindMobilePage ? "MobileBindActivity" : "AccountLoginActivity"));
            }
        }
        PlainEvent.post();
        PushUploader.uploadPushId(false);

        DeviceReporter.reportDeviceInfo();
    }

    /**
     * Applies the same conversion as onLoginSuccess, but also stores the original object in
     * UserInfoStore and sends no event, push upload or report.
     */
    public static void saveUserInfo(UserInfo info) {
        Gson gson = new Gson();
        UserCache.saveUserInfo(gson.fromJson(gson.toJson(info), com.zenvotia.account.entity.UserInfo.class));
        UserInfoStore.getInstance().setUserInfo(info);
    }
}
