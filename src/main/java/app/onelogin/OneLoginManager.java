/*
 * Drives one-tap phone login. init() starts the login SDK and gives it a header carrying the
 * stored token, and showOneLoginPage() then opens the Geetest authorization screen with added
 * WeChat and register views. When the SDK returns, handleLoginResult() trades the carrier token
 * for a session through SDOneLoginUtils and tells the LoginCallback of success or failure. init()
 * must run first, since it stores the Application used to inflate views and read resources. The
 * static flag preGetting marks the first four seconds after init(), during which
 * showOneLoginPage() waits one extra second.
 */
package app.onelogin;

import tracker.ActivityTracker;
import app.event.BoolEvent;
import app.flag.GlobalFlag;
import app.login.LoginCallback;
import app.router2.Router;
import app.util.DensityUtils;
import app.session.SessionParams;
import app.util.AppUtils;
import app.util3.AppContext;
import app.util.ToastUtils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.login.api.SDLoginParamsInterceptor;
import com.zenvotia.login.api.SDOneLoginCallBack;
import com.zenvotia.login.entity.SDOneLoginPhoneBean;
import com.zenvotia.login.entity.SDOneLoginResultBean;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.login.utils.SDOneLoginUtils;
import com.zenvotia.sdhttp.bean.SDCookie;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OneLoginManager {

    /** The app's ids at Geetest OneLogin and at the WeChat open platform (not in the sources). */
    private static final String ONE_LOGIN_APP_ID = "YOUR_APP_ID";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set by init(); showOneLoginPage() inflates its extra views and reads resources through it,
     * so init() must have run before that.
     */
    private static Application appContext;
    /**
     * True for the 4000 ms after init(), and cleared earlier when a showOneLoginPage() task runs;
     * while true, that method delays its work by 1000 ms.
     */
    private static boolean preGetting;

    /**
     * Status 200 sends the carrier token, process id and authcode to the backend through
     * SDOneLoginUtils, and only a successful reply there counts as login. Every other status is
     * reported under code -200 and ends in callback.onFailure().
     */
    private static void handleLoginResult(JSONObject result, LoginCallback callback) {
        // optInt gives 0 when status is missing, which falls into the last branch.
        int status = result.optInt("status");
        if (status == 200) {
            String token = result.optString("token");
            String processId = result.optString("process_id");
            String authcode = result.optString("authcode");
            HashMap<String, String> params = new HashMap<>();
            params.put("processId", processId);
            params.put("thirdType", "3");
            params.put("bizType", "SDCF");
            params.put("channel", AppUtils.getAppTag());
            params.put("platform", "3");
            params.put("category", "sdcf");
            params.put("token", token);
            params.put("authcode", authcode);
            params.put("sdKey", "androidConfig");
            SDOneLoginUtils loginUtils = new SDOneLoginUtils();
            // Only getOneLoginResultBean matters here; the phone-number callback is left empty.
            loginUtils.setOneLoginCallBack(new SDOneLoginCallBack() {
                @Override
                public void getNumberResult(SDOneLoginPhoneBean sdOneLoginPhoneBean) {

                }

                @Override
                public void getOneLoginResultBean(SDOneLoginResultBean beans) {
                    // A null bean or one not marked success counts as a backend failure; its
                    // message is added to the report only when the bean exists.
                    if (beans != null && beans.isSuccess()) {
                        callback.onLoginSuccess(SessionParams.toUserInfo(beans.getUserInfo()));
                        // true is posted only after the callback has been told of the success.
                        BoolEvent.post(true);
                    } else {
                        OneLoginErrors.reportError(-200, "一键登录 SDK  登录成功但接口 " + "/api/account/v2/oneLogin " + "登录失败 ， " + (beans != null ? beans.getMessage() : null));
                        finishLogin(callback);
                    }
                }
            });
            loginUtils.reqOneLogin(params);
        } else if ("-20301".equalsIgnoreCase(String.valueOf(status))) {
            OneLoginErrors.reportError(-200, "一键登录 SDK  登录失败 status  = -20301");
            finishLogin(callback);
        } else {
            OneLoginErrors.reportError(-200, "一键登录 SDK  登录失败 其他");
            finishLogin(callback);
        }
    }

    /**
     * Must run before showOneLoginPage(); it also opens the 4000 ms window in which preGetting is
     * true.
     */
    public static void init(Application application) {
        preGetting = true;
        // Once the 4000 ms pass, the flag is cleared so later page requests open without the extra
        // second.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                preGetting = false;
            }
        }, 4000L);
        appContext = application;
        // The login SDK (its HTTP clients, one-tap pre-fetch and WeChat registration) starts with
        // the other SDKs, after the privacy agreement.
        SDLoginSdk.getInstance().init(application, ONE_LOGIN_APP_ID, GlobalFlag.enabled, WX_APP_ID, "sdchou_wx_login");
        // Binding a phone or WeChat and refreshing act on the logged-in account: the SDK's requests
        // carry its token.
        SDLoginSdk.getInstance().setPublicParams(new SDLoginParamsInterceptor() {
            @Override
            public Map<String, String> onParamsInterceptor() {
                // Body parameters are built the same way as headers, so the token goes out in
                // both.
                return onHeaderInterceptor();
            }

            @Override
            public Map<String, String> onHeaderInterceptor() {
                Map<String, String> headers = new HashMap<>();
                String token = SDLoginUserManager.getInstance().getToken();
                // With no stored token no header is added, and an empty map is returned rather
                // than null.
                if (!TextUtils.isEmpty(token)) {
                    headers.put("AuthorizationV2", token);
                }
                return headers;
            }

            @Override
            public List<SDCookie> onCookieIntercepter(List<SDCookie> cookies) {
                // Cookies pass through unchanged.
                return cookies;
            }
        });
    }

    /**
     * Every failure path ends here, and it only forwards to onFailure().
     */
    private static void finishLogin(LoginCallback back) {
        back.onFailure();
    }


    /**
     * Runs on the main handler, after 1000 ms while preGetting is true and at once otherwise, so
     * the pre-fetch started by init() has time to finish. If the pre-fetched result is not valid,
     * it reports code -100 and fails the callback without showing any screen.
     */
    public static void showOneLoginPage(String springCode, final LoginCallback callback) {
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared here so a second call soon after does not wait again.
                preGetting = false;
                if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "113030", new CustomParams());
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
                            .from(appContext)
                            .inflate(R.layout.sdchou_login_other_way, null);

                    RelativeLayout.LayoutParams otherWayLayoutParam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    otherWayLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    otherWayLayoutParam.setMargins(0,
                            DensityUtils.dp2px(365),
                            0, 0);
                    relativeLayout.setLayoutParams(otherWayLayoutParam);
                    View wxView = relativeLayout.findViewById(R.id.iv_wx);


                    wxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // WeChat login is refused until the privacy box on the auth screen is
                            // ticked, with the same hint text the one-tap screen uses.
                            if (!OneLoginHelper.with().isPrivacyChecked()) {
                                ToastUtils.show(AppContext.getString(R.string.sdchou_login_protocol_hint));
                                return;
                            }
                            // The callback is told before the auth screen is closed.
                            callback.onWxLogin();
                            OneLoginHelper.with().dismissAuthActivity();
                        }
                    });
                    View register = relativeLayout.findViewById(R.id.tv_regist);
                    register.setVisibility(View.VISIBLE);
                    register.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Registration opens over the tracked top activity with request code
                            // 100, so that activity gets the result; with no tracked activity the
                            // click does nothing.
                            Activity top = ActivityTracker.getTopActivity();
                            if (top != null) {
                                Router.getInstance().buildPostcard("/account/regist")
                                        .withString("from_page", "")
                                        .navigation(top, 100);
                            }
                        }
                    });
                    AuthRegisterViewConfig config = new AuthRegisterViewConfig
                            .Builder()
                            .setRootViewId(0)
                            .setView(relativeLayout)
                            .build();
                    OneLoginHelper.with()
                            .addOneLoginRegisterViewConfig("third_login",
                                    config);
                    // setLogBtnDisableIfUnChecked(false) keeps the one-tap button usable while the
                    // privacy box is unticked, and setPrivacyUnCheckedToastText gives the hint
                    // shown in that case, the same string the WeChat click checks against.
                    OneLoginHelper.with().requestToken(new OneLoginThemeConfig
                                    .Builder()
                                    .setLogoImgView("sdchou_splash_app_icon", 201,
                                            73, false, 125, 0,
                                            0)
                                    .setLogBtnLayout("login_yellowbt", "login_yellowbt", 270, 50, 300,
                                            0, 0)
                                    .setLogBtnTextView("本机号码一键登录", Color.WHITE, 17)
                                    .setLogBtnDisableIfUnChecked(false)
                                    .setPrivacyClauseTextStrings("使用手机号一键登录代表您已同意",
                                            "", "", "", " ", "服务协议",
                                            "https://www.service.example/luban/nd2w3cibtfh4/1", "",
                                            " ", "隐私政策",
                                            "https://www.service.example/luban/p448jrzbdnxy/1?",
                                            "")
                                    .setPrivacyAddFrenchQuotes(true)
                                    .setPrivacyLayout(256, 620, 0, 0, true)
                                    .setPrivacyCheckBox("rb_agree_unchecked", "rb_agree_checked",
                                            false, 15, 15)
                                    .setPrivacyClauseView(0xFF333333,
                                            0xFF0071FE, 11)
                                    .setStatusBar(Color.WHITE, UserInterfaceStyle.UNSPECIFIED, true)
                                    .setSloganView(0xFFA8A8A8, 12, 234, 0, 0)
                                    .setSwitchView("其他手机号登录", 0xFF3973FF,
                                            14, false, 550, 0, 0)
                                    .setSwitchViewLayout("",
                                            appContext.getResources().getDisplayMetrics().widthPixels,
                                            18)
                                    .setPrivacyUnCheckedToastText(appContext.getResources()
                                            .getString(R.string.sdchou_login_protocol_hint))
                                    .build(),
                            new AbstractOneLoginListener() {
                                @Override
                                public void onResult(JSONObject jsonObject) {
                                    // Every SDK result, success or failure, is handled first and
                                    // the auth screen is then closed.
                                    handleLoginResult(jsonObject, callback);
                                    OneLoginHelper.with().dismissAuthActivity();
                                }

                                @Override
                                public void onSwitchButtonClick() {
                                    // After the base handling runs, the click is reported as event
                                    // 113036 and the auth screen closed.
                                    super.onSwitchButtonClick();
                                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "113036", new CustomParams());
                                    OneLoginHelper.with().dismissAuthActivity();
                                }
                            });
                } else {
                    OneLoginErrors.reportError(-100, "一键登录 SDK  com.geetest.onelogin.OneLoginHelper.with().isPreGetTokenResultValidate() 返回  false , 预取号失败");

                    finishLogin(callback);
                }
            }
        }, preGetting ? 1000L : 0);
    }

}
