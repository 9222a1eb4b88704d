/*
 * Starts WeChat login from the other-way button, after the agreement check when a
 * ProtocolCheckPresenter is set. wxLogin is static, so other pages can call it with their own
 * delegate. It registers a callback on the shared SDLoginWXUtils, records the login type, then
 * starts authorization. On success it stores the user and either finishes with result 101 when a
 * mobile number is bound, or opens the mobile-bind page and passes a 101 from that page back as
 * its own result. On failure it reports the error and opens the main container.
 */
package app.login;

import app.helper.TokenExpiryChecker;
import utils.DeviceReporter;
import utils.KeyPrefixUtils;
import app.onelogin.OneLoginErrors;
import app.router2.Router;
import app.session.LoginHelper;
import app.session.SessionParams;
import app.user.session.UserInfoStore;
import app.util.SpUtils;
import app.util.ToastUtils;
import app.util3.AppContext;
import app.web.Navigator;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.login.api.SDLoginWXCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginWXUtils;
import com.zenvotia.module.common.model.account.UserInfo;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.login.viewholder.LoginOtherWayHoler;
import com.fendetor.aixinchou.wxapi.WXEntryActivity;

import app.lifecycle.ActivityCallbacksAdapter;

/**
 * 微信登录
 */

public class WxLoginPresenter extends BasePresenter implements LoginOtherWayHoler.OtherWayListener {
    private LoginOtherWayHoler holder;
    /**
     * Opens the main container after a bound-mobile login, and is passed to the bind page as
     * from_guide.
     */
    private boolean fromGuide;
    /**
     * Stays null until setFromPage; the success path calls equals on it when the user has a bound
     * mobile.
     */
    private String fromPage;
    private ProtocolCheckPresenter protocolPresenter;

    public WxLoginPresenter(ActivityDelegate delegate, ViewGroup parent, boolean fromGuide) {
        super(delegate);
        this.fromGuide = fromGuide;
        holder = BaseViewHolder2.createFromLayout(LoginOtherWayHoler.class, parent, true, mActivityContext);
        holder.setListener(this);
    }

    @Override
    public void onWxClick() {

        // isProtocolChecked shows its own hint, so an unticked box stops the click with no extra
        // message.
        if (protocolPresenter != null && !protocolPresenter.isProtocolChecked()) {
            return;
        }
        wxLogin(mActivityContext, fromPage, fromGuide, false);
    }

    /**
     * isOneLoginPage selects the report key, opens the main container after a bound-mobile login,
     * and is forwarded to the bind page.
     */
    public static void wxLogin(ActivityDelegate delegate, String fromPage, boolean fromGuide,
                               boolean isOneLoginPage) {
        // Stores login type "1" in the cache_userinfo preferences before authorization starts.
        SpUtils.getInstance().setSpName("cache_userinfo").putString("user_login_type", "1");
        // The callback is registered before loginToWx, so a handler is in place when the result is
        // delivered.
        SDLoginWXUtils.getInstance().setSDLoginWXCallBack(new SDLoginWXCallBack() {
            @Override
            public void onWxLoginSuccess(SDLoginUserInfo sdLoginUserInfo) {
                // isOneLoginPage picks between two report keys; pageName is always
                // AccountLoginActivity.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        isOneLoginPage ? "113033" : "101772",
                        new CustomParams()
                                .addParam("wx_openid", UserInfoStore.getInstance().getWxAuthCode())
                                .addParam("pageName", "AccountLoginActivity")
                                .addParam("is_success", "y")

                );
                // Converted once and used for storage, for LoginHelper (with an empty phone) and
                // for the bound-mobile check.
                UserInfo userInfo = SessionParams.toUserInfo(sdLoginUserInfo);
                /**
                 * 保存用户信息
                 */
                UserInfoStore.getInstance().setUserInfo(userInfo);
                /**
                 * 登录成功回调
                 */
                LoginHelper.onLoginSuccess("", userInfo, false, fromPage);
                TokenExpiryChecker.checkTokenExpiry();
                /**
                 * 判断是否绑定了手机号，如果绑定了，直接跳转首页
                 * 如果没有绑定手机号，将会跳入手机号码绑定页面
                 */
                if (userInfo.isBindMobile()) {
                    if (fromGuide || isOneLoginPage) {
                        Router.getInstance().buildPostcard("/main/container").navigation();
                    }
                    if (fromPage.equals(KeyPrefixUtils.addAppPrefix("register_launch"))) {
                        Navigator.navigateRegisterLaunch(delegate.getActivity());
                    }
                    if (delegate != null) {
                        delegate.getActivity().setResult(101);
                    }
                    delegate.getActivity().finish();
                    ToastUtils.show(AppContext.getString(R.string.sdchou_login_success));
                } else {
                    // Request code 100 sends the bind page's result back through the callback
                    // registered below.
                    Router.getInstance().buildPostcard("/account/mobile_bind")
                            .withBoolean("from_guide", fromGuide)
                            .withString("from_page",fromPage)
                            .withBoolean("from_onelogin", isOneLoginPage)
                            .navigation(delegate.getActivity(), 100);
                    // Result 102 is set first and is replaced by 101 only if the bind page returns
                    // 101.
                    delegate.getActivity().setResult(102);
                    // Returns true for every result and copies only 101 through.
                    delegate.setCallback(new ActivityCallbacksAdapter() {

                        @Override
                        public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                            if (resultCode == 101) {
                                delegate.getActivity().setResult(101);
                            }
                            return true;
                        }

                    });
                }
                // Loading is hidden in both branches, after navigation has started.
                if (delegate != null) {
                    delegate.showLoading(false);
                }
            }

            @Override
            public void onWxLoginFail(String e) {
                OneLoginErrors.reportError(-400, "微信登录失败, e = " + e);

                // A failed WeChat login still opens the main container.
                Router.getInstance().buildPostcard("/main/container").navigation();
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        isOneLoginPage ? "113033" : "101772",
                        new CustomParams()
                                .addParam("wx_openid", UserInfoStore.getInstance().getWxAuthCode())
                                .addParam("pageName", "AccountLoginActivity")
                                .addParam("is_success", "n")
                );
                if (delegate != null) {
                    delegate.showLoading(false);
                }
            }

            @Override
            public void onWxBindSuccess() {

            }

            @Override
            public void onWxBindFail(String e) {

            }
        });
        // Tells the WeChat entry activity that the coming response belongs to a login.
        WXEntryActivity.LoginType = WXEntryActivity.LoginEnum.LOGIN;
        SDLoginWXUtils.getInstance().loginToWx();
        // Reported right after authorization starts, without waiting for its result.
        DeviceReporter.reportThirdPartyAccount();
    }

    @Override
    public void unTrack() {
        super.unTrack();
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Optional; when it is null, onWxClick skips the agreement check.
     */
    public void setProtocolPresenter(ProtocolCheckPresenter protocolPresenter) {
        this.protocolPresenter = protocolPresenter;
    }
}
