/*
 * Drives the phone-number login and phone-binding screen. The view holder sends taps to this
 * presenter, which checks the input and asks SDLoginUtils to send or verify an SMS code; the
 * outcome comes back through the SDPhoneLoginCallback methods. The isBind flag, fixed at
 * construction, sets the titles and whether the register entry shows, and it decides whether the
 * main button verifies a login or a binding. On success the user info is stored and LoginHelper is
 * told; a follow-up config request then shows a clue dialog or posts the phone number, and the
 * activity finishes with result 101. setFromPage must be called before a code is verified, and
 * setProtocolPresenter is optional and gates only the login path.
 */
package app.login;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.util.VersionUtils;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.session.LoginHelper;
import app.session.SessionParams;
import app.user.session.UserInfoStore;
import app.router2.Router;
import app.web.Navigator;
import app.helper.ActivityTracker;
import app.helper.TokenExpiryChecker;
import app.event.IntEvent;
import app.ad.ServiceManager;
import utils.AppHelper;
import utils.KeyPrefixUtils;
import app.onelogin.OneLoginErrors;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.login.api.SDPhoneLoginCallback;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUtils;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.clue.ClueDialogs;
import com.fendetor.aixinchou.login.dialog.LoginCallDialog;
import com.fendetor.aixinchou.login.viewholder.MobileLoginHoler;

import java.util.ArrayList;

/**
 * 手机登陆
 */

public class MobileLoginPresenter extends BasePresenter implements MobileLoginHoler.MobileLoginListener, SDPhoneLoginCallback {
    /**
     * Inflated into parent in the constructor; its listener is this presenter, so every tap on the
     * screen arrives here.
     */
    private MobileLoginHoler holder;

    /**
     * Set through setFromWx; chooses between two report keys for the bind result in
     * verifyCodeSuccess and verifyCodeFail.
     */
    private boolean fromWx;

    /**
     * Built with the host activity; its send and verify results return through the callback
     * registered in the constructor.
     */
    private SDLoginUtils loginUtils;
    /**
     * Read only in the login branch of verifyCodeSuccess, where it opens the main container after
     * the activity has been finished.
     */
    private boolean navigateMainOnLogin;
    /**
     * Checked in both branches of verifyCodeSuccess; when true the main container is opened right
     * after the session is stored.
     */
    private boolean navigateMainOnBind;
    /**
     * True for the binding screen: bind title and button text, register entry hidden, and
     * onLoginClick goes to doBind instead of doLogin.
     */
    private boolean isBind;
    /**
     * Passed to LoginHelper and to the follow-up requests, and compared with the prefixed
     * register_launch key; stays null until setFromPage is called.
     */
    private String fromPage;
    /**
     * Created on the first tap of the code-issue link and reused for later taps.
     */
    private LoginCallDialog callDialog;
    /**
     * Optional; when it is null, doLogin skips the agreement check.
     */
    private ProtocolCheckPresenter protocolPresenter;
    
    /**
     * Shared by all instances and rewritten asynchronously by fetchFirstLoginFlag; it holds 0
     * until the first response arrives and keeps its last value between requests.
     */
    public static int firstLogin = 0;
    
    public MobileLoginPresenter(ActivityDelegate activityContext, ViewGroup parent,
                                boolean isBind, boolean navigateMainOnBind,
                                boolean navigateMainOnLogin) {
        super(activityContext);
        this.isBind = isBind;
        this.navigateMainOnBind = navigateMainOnBind;
        this.navigateMainOnLogin = navigateMainOnLogin;
        holder = BaseViewHolder2.createFromLayout(MobileLoginHoler.class, parent, true, mActivityContext);
        holder.setListener(this);
        if (isBind) {
            holder.setTitle(AppContext.getString(R.string.sdchou_login_title_bind))
                    .setLoginText(AppContext.getString(R.string.sdchou_login_bind));
            holder.setRegistVisible(false);
        } else {
            holder.setTitle(AppContext.getString(R.string.sdchou_login_title_hello))
                    .setLoginText(AppContext.getString(R.string.sdchou_login));
            if (navigateMainOnLogin) {
                holder.setRegistVisible(true);
            } else {
                holder.setRegistVisible(true);
            }
        }
        // Registering this presenter as the phone-login callback is what routes the send and
        // verify results to the methods below.
        loginUtils = new SDLoginUtils(activityContext.getActivity());
        loginUtils.setPhoneLoginCallBack(this);
    }

    @Override
    public void onSendCodeClick() {

        AppHelper.hideSoftKeyboard(mActivityContext.getActivity());
        String phone = holder.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_mobile_hint));
            return;
        }
        // Only a minimum length is checked: a 10-character entry is rejected, while 11 or more
        // characters of any kind pass.
        if (phone.length() < 11) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_right_mobile_hint));
            return;
        }

        // Both the report key and pageName depend on isBind, so bind and login taps are counted
        // under different keys.
        String key = isBind ? "101773":"101771";
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                key,
                new CustomParams()
                        .addParam("phone_number", phone)
                        .addParam("pageName",
                                isBind ? "MobileBindActivity":"AccountLoginActivity")
        );

        // Disables the send button before the request; sendVerifyCodeFail enables it again, while
        // sendVerifyCodeSuccess starts the countdown instead.
        holder.setSendCodeState(false);
        // The second argument is the same fixed string that verifyLogin and verifyBind receive.
        loginUtils.sendVerifyCode(phone, "REG-CFANPBDE");
    }

    @Override
    public void onCodeIssueClick() {
        // Built once, then shown again on each later tap.
        if (callDialog == null) {
            callDialog = new LoginCallDialog(mActivityContext);
        }
        callDialog.show();
    }

    @Override
    public void onLoginClick() {
        AppHelper.hideSoftKeyboard(mActivityContext.getActivity());
        if (isBind) {
            doBind();
        } else {
            doLogin();
        }
    }

    /**
     * 登录操作
     */
    private void doLogin() {
        // isProtocolChecked shows its own hint when the box is unticked, so the login simply stops
        // here with no extra message.
        if (protocolPresenter != null && !protocolPresenter.isProtocolChecked()) {
            return;
        }
        String phone = holder.getPhone();
        String code = holder.getCode();
        if (!validateInput(phone, code)) {
            return;
        }
        // The loading indicator stays up until verifyCodeFail hides it; on success the activity is
        // finished instead.
        mActivityContext.showLoading(true);
        // Apart from phone and code, every argument is fixed; the app tag is added here but not in
        // verifyBind.
        loginUtils.verifyLogin(phone, "REG-CFANPBDE", "3", "SDCF",
                "3", AppUtils.getAppTag(), code);
    }

    /**
     * 手机号登录公用方法
     *
     * @param phone
     * @param fromPage
     */
    public static void postUserData(String phone, String fromPage) {
        // Sends phone and fromPage to submitAgreement on an IO thread and observes on the main
        // thread; the response only reaches the base observer. showCancelDialog uses it as its
        // fallback.
        ServiceManager.getCoreService().submitAgreement(phone, fromPage).compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                    }
                });
    }


    /**
     * 手机绑定发送信息的公用方法
     *
     * @param phone
     * @param fromPage
     */
    private static void postBindData(String phone, String fromPage) {
        // Same pattern as postUserData but calls postCfAppRecord; it is the fallback of
        // showCancelDialogAlt.
        ServiceManager.getCoreService().postCfAppRecord(phone, fromPage).compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {


                    @Override
                    public void onNextExt(BaseModel<Object> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                    }
                });
    }

    public static void showCancelDialog(final String phone,
                                        final String fromPage) {
        // The first-login query runs in parallel and is not awaited, so firstLogin may still hold
        // an older value while the config request below is running.
        fetchFirstLoginFlag();
        // Reads a remote config map under a fixed key; showCancelDialogAlt reads the same key.
        ServiceManager.getCoreService().getConfigMap("20240325142845").compose(SchedulerTransformers.<BaseModel<LinkedTreeMap<String, Object>>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void onNextExt(BaseModel<LinkedTreeMap<String, Object>> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                        // When result_code is not "0", or the content entry is missing or null,
                        // neither the dialog nor the post happens.
                        if ("0".equals(objectBaseModel.result_code)) {
                            if (objectBaseModel.data != null && objectBaseModel.data.containsKey("content") &&
                                    objectBaseModel.data.get("content") != null) {
                                LinkedTreeMap<String, Object> model = (LinkedTreeMap<String, Object>) objectBaseModel.data.get("content");
                                ArrayList<String> channels = (ArrayList) model.get("channelList");
                                // Example: content {channelList:["app"], question:"Q"} shows the
                                // dialog with question "Q" and the other three texts empty;
                                // content {channelList:["web"]}, or content with no channelList,
                                // posts the phone number instead.
                                if (channels != null && channels.contains("app")) {
                                    String cancelUrl = "";
                                    String question = "";
                                    String cancelText = "";
                                    String confirmText = "";
                                    // Each text defaults to an empty string when its key is
                                    // absent; a key that is present with a null value leaves null.
                                    if (model.containsKey("cancelUrl")) {
                                        cancelUrl = (String) model.get("cancelUrl");
                                    }
                                    if (model.containsKey("question")) {
                                        question = (String) model.get("question");
                                    }
                                    if (model.containsKey("cancelText")) {
                                        cancelText = (String) model.get("cancelText");
                                    }
                                    if (model.containsKey("confirmText")) {
                                        confirmText = (String) model.get("confirmText");
                                    }
                                    ClueDialogs.showNewClueDialog(phone, fromPage, cancelUrl, question, cancelText, confirmText);
                                } else {
                                    MobileLoginPresenter.postUserData(phone, fromPage);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Same config check as showCancelDialog, but the dialog is keyed by clueId and the fallback
     * posts through postBindData; phone is used only in that fallback.
     */
    public static void showCancelDialogAlt(final String phone, String clueId,
                                        final String fromPage) {
        fetchFirstLoginFlag();
        ServiceManager.getCoreService().getConfigMap("20240325142845").compose(SchedulerTransformers.<BaseModel<LinkedTreeMap<String, Object>>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void onNextExt(BaseModel<LinkedTreeMap<String, Object>> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                        if ("0".equals(objectBaseModel.result_code)) {
                            if (objectBaseModel.data != null && objectBaseModel.data.containsKey("content") &&
                                    objectBaseModel.data.get("content") != null) {
                                LinkedTreeMap<String, Object> model = (LinkedTreeMap<String, Object>) objectBaseModel.data.get("content");
                                ArrayList<String> channels = (ArrayList) model.get("channelList");
                                if (channels != null && channels.contains("app")) {
                                    String cancelUrl = "";
                                    String question = "";
                                    String cancelText = "";
                                    String confirmText = "";
                                    if (model.containsKey("cancelUrl")) {
                                        cancelUrl = (String) model.get("cancelUrl");
                                    }
                                    if (model.containsKey("question")) {
                                        question = (String) model.get("question");
                                    }
                                    if (model.containsKey("cancelText")) {
                                        cancelText = (String) model.get("cancelText");
                                    }
                                    if (model.containsKey("confirmText")) {
                                        confirmText = (String) model.get("confirmText");
                                    }
                                    ClueDialogs.showNewClueDialogWithId(clueId, fromPage, cancelUrl, question, cancelText, confirmText);
                                } else {
                                    MobileLoginPresenter.postBindData(phone, fromPage);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 查询新老用户
     */
    private static void fetchFirstLoginFlag() {
        // Queries a boolean flag under a fixed key, stores the mapped value in the static
        // firstLogin, and reports it together with the channel, the cached OAID and the device
        // model in one event.
        ServiceManager.getCoreService().getFlag("cf17138671642103713").compose(SchedulerTransformers.<BaseModel<Boolean>>ioToMain())
            .subscribe(new BaseObserver<BaseModel<Boolean>>() {

                @Override
                public void onNextExt(BaseModel<Boolean> objectBaseModel) {
                    super.onNextExt(objectBaseModel);
                    // True means not a first login, so it maps to 0; a null data value maps to 1.
                    firstLogin = Boolean.TRUE.equals(objectBaseModel.data) ? 0: 1;

                    String mediaChannel = VersionUtils.getChannel(BaseApplication.getInstance().getApplicationContext());
                    // Reads the OAID cached under the cache_data preferences; an empty string is
                    // sent when none is stored.
                    String oaid = SpUtils.getInstance().setSpName("cache_data").getString("sp_oaid", "");
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG,
                        "130351",
                        new CustomParams()
                            .addParam("media_channel", mediaChannel)
                            .addParam("oa_id", oaid)
                            .addParam("model", DeviceUtils.getModel())
                            .addParam("imei", "")
                            .addParam("first_login", String.valueOf(firstLogin))
                    );
                }
            });
    }

    /**
     * 发送验证码失败
     *
     * @param e fail信息
     */
    @Override
    public void sendVerifyCodeFail(String e) {
        // Shows the SDK's message, enables the send button again and stops any running countdown,
        // so the user can ask for a new code straight away.
        ToastUtils.show(e);
        holder.setSendCodeState(true);
        holder.cancelCountdown();
    }

    /**
     * //发送验证码成功
     */
    @Override
    public void sendVerifyCodeSuccess() {
        ToastUtils.show(AppContext.getString(R.string.sdchou_login_code_send_success));
        // The send button stays disabled from onSendCodeClick; from here on the countdown governs
        // it.
        holder.startCountdown();
    }

    /**
     * 验证手机号和验证码全部正确
     *
     * @param loginUserInfo
     */
    @Override
    public void verifyCodeSuccess(SDLoginUserInfo loginUserInfo) {
        // Read from the input field when the callback arrives, not carried over from the request
        // that was verified.
        String phone = holder.getPhone();
        /**
         * 如果是绑定手机号，发送event并关闭页面
         */
        if (isBind) {

            // fromWx picks between two report keys for the same bind success.
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    fromWx ? "113033" : "101772",
                    new CustomParams()
                            .addParam("is_success", "y")
            );

            // The user info is stored before LoginHelper is called, and each of the two calls
            // converts loginUserInfo separately.
            UserInfoStore.getInstance().setUserInfo(
                    SessionParams.toUserInfo(loginUserInfo));
            /**
             * 登录成功函数回调
             */
            LoginHelper.onLoginSuccess(phone, SessionParams.toUserInfo(loginUserInfo), true, fromPage);
            // Starts the asynchronous config lookup; its dialog or post runs later, possibly after
            // this activity has already finished.
            showCancelDialog(phone, fromPage);
            if (navigateMainOnBind) {
                Router.getInstance().buildPostcard("/main/container").navigation();
            }
            // Opens the register-launch page only when fromPage equals the app-prefixed
            // "register_launch" key; a null fromPage fails here.
            if (fromPage.equals(KeyPrefixUtils.addAppPrefix("register_launch"))) {
                Navigator.navigateRegisterLaunch(mActivityContext.getActivity());
            }
            // Bind success posts 0; verifyCodeFail posts 1 for a failed bind.
            IntEvent.post(0);
            // Result 101 signals success to the caller; WxLoginPresenter copies a 101 coming back
            // from the bind page into its own result.
            mActivityContext.getActivity().setResult(101);
            mActivityContext.getActivity().finish();
            // Only the bind branch records 101 in ActivityTracker and finishes every tracked
            // activity.
            ActivityTracker.getInstance().setResultCode(101);
            ActivityTracker.getInstance().finishAll();
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_mobile_bind_success));
            // Called last in both branches, after the session has been stored.
            TokenExpiryChecker.checkTokenExpiry();
        } else {

            // The login success report uses one fixed key, whatever fromWx holds.
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    "101770",
                    new CustomParams()
                            .addParam("is_success", "y")
            );

            UserInfoStore.getInstance().setUserInfo(
                    SessionParams.toUserInfo(loginUserInfo));
            /**
             * 登录成功函数回调
             */
            LoginHelper.onLoginSuccess(phone, SessionParams.toUserInfo(loginUserInfo), false, fromPage);
            showCancelDialog(phone, fromPage);
            // The login branch also checks navigateMainOnBind here, and then navigateMainOnLogin
            // at the end.
            if (navigateMainOnBind) {
                Router.getInstance().buildPostcard("/main/container").navigation();
            }
            if (fromPage.equals(KeyPrefixUtils.addAppPrefix("register_launch"))) {
                Navigator.navigateRegisterLaunch(mActivityContext.getActivity());
            }

            // Result 101 without finishAll, so only this activity closes.
            mActivityContext.getActivity().setResult(101);
            mActivityContext.getActivity().finish();
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_success));
            TokenExpiryChecker.checkTokenExpiry();
            if (navigateMainOnLogin) {
                Router.getInstance().buildPostcard("/main/container").navigation();
            }
        }
    }

    /**
     * 手机号和验证码有误
     *
     * @param e
     */
    @Override
    public void verifyCodeFail(String e) {
        // Shows the message, reports the failure with a negative code (-500 for bind, -300 for
        // login) and hides the loading shown by doLogin or doBind.
        ToastUtils.show(e);
        if (isBind) {
            OneLoginErrors.reportError(-500, "微信绑定手机号登录失败, e = " + e);
            // Only the bind path posts an IntEvent.
            IntEvent.post(1);
            mActivityContext.showLoading(false);
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    fromWx ? "113033" : "101772",
                    new CustomParams()
                            .addParam("is_success", "n")
            );
        } else {
            OneLoginErrors.reportError(-300, "手机号登录失败，e = " + e);
            mActivityContext.showLoading(false);
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    "101770",
                    new CustomParams()
                            .addParam("is_success", "n")
            );

        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
    }

    /**
     * Reports the tap before validating, so invalid attempts are counted too; this path has no
     * agreement check.
     */
    private void doBind() {
        String phone = holder.getPhone();
        String code = holder.getCode();
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                "103791",
                new CustomParams()
                        .addParam("mobile", phone)
                        .addParam("pageName", "MobileBindActivity")
        );
        if (!validateInput(phone, code)) {
            return;
        }
        // Loading is hidden again only by verifyCodeFail.
        mActivityContext.showLoading(true);
        /**
         * 微信验证绑定手机号
         */
        loginUtils.verifyBind(phone, "REG-CFANPBDE", "3", "SDCF", "3", code);
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: empty
     * phone, phone under 11 characters, empty code, code under 4 characters. Example: phone
     * "13800138000" with code "12" fails only the last check. Only lengths are checked, not
     * digits.
     */
    private boolean validateInput(String phone, String code) {
        /**
         * 输入框验证
         */
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_mobile_hint));
            return false;
        }
        if (phone.length() < 11) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_right_mobile_hint));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_verify_code));
            return false;
        }
        if (code.length() < 4) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_login_input_verify_code_ok));
            return false;
        }
        return true;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public MobileLoginPresenter setFromWx(boolean fromWx) {
        this.fromWx = fromWx;
        return this;
    }

    /**
     * Must be called before a code is verified, because verifyCodeSuccess calls equals on
     * fromPage.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Optional link to the agreement checkbox presenter; only doLogin consults it.
     */
    public void setProtocolPresenter(ProtocolCheckPresenter protocolPresenter) {
        this.protocolPresenter = protocolPresenter;
    }
}
