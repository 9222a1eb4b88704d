/*
 * Drives the app from a cold start to the phone-code login page under Robolectric, acts as a user
 * there by typing and tapping, and checks each result in three places: the latest toast, the
 * client's login stores (SDLoginUserManager and UserInfoStore), and the replacement server's
 * store. Every test starts with openLoginFromGuide, because that is what starts the app.
 * requestCode then reads back the code the server issued, so that submit can send it. logIn chains
 * the three for tests that need a session. Answers that arrive later are awaited with idleUntil
 * polls bounded by a Duration.
 */
package com.fendetor.aixinchou.login;

import static com.fendetor.aixinchou.StartDriver.assertOnScreen;
import static com.fendetor.aixinchou.StartDriver.clickLater;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.dialog.privacyagreement.SdChouPrivacyagreementDialog;
import com.fendetor.aixinchou.guide.GuideActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.zenvotia.login.utils.SDLoginUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.router2.Router;
import app.user.session.UserInfoStore;
import server.ReplacementServer;

/**
 * Phone-code login from the app's start (splash, guide, its login button), against the replacement
 * server, which issues the SMS code and accepts only that code; plus the input rules and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserAppTest {

    /**
     * The one number used for every login and bind; the server's user record and the stored user
     * info are compared against it.
     */
    private static final String PHONE = "13800138000";

    /** Guide → login; the code the server sent logs in, the page closes and the main screen opens. */
    @Test
    public void issuedCodeLogsInFromGuideAndOpensMain() {
        Activity login = openLoginFromGuide();
        // requestCode returns only after the server has issued a code and the send-success toast
        // shows, so the toast asserted next is already in place.
        String code = requestCode(login, PHONE);
        assertEquals(driver.app.getString(R.string.sdchou_login_code_send_success), latestToast());
        // The label is read right after the send, so the countdown may already have ticked once;
        // both 60 and 59 are accepted.
        String sendLabel = ((TextView) login.findViewById(R.id.tv_send_code)).getText().toString();
        assertTrue("the resend timer runs: " + sendLabel, sendLabel.startsWith("60") || sendLabel.startsWith("59"));

        // The agreement is ticked here; without it the protocol rule stops the login before any
        // request, as badInputIsRefusedBeforeAnyRequest shows.
        submit(login, code, true);

        // The page finishes itself only after a successful login response, so this wait is the
        // signal that the server accepted the code.
        assertTrue(driver.idleUntil(login::isFinishing, Duration.ofSeconds(30)));
        assertEquals(driver.app.getString(R.string.sdchou_login_success), latestToast());
        assertTrue(SDLoginUserManager.getInstance().isLogin());
        String token = SDLoginUserManager.getInstance().getToken();
        // The server maps the client's token back to the user it logged in, whose mobile must be
        // PHONE.
        assertEquals(PHONE, ReplacementServer.store().userByToken(token).get("mobile").getAsString());
        // Both client stores must hold the same token, so the login wrote both of them.
        assertEquals(token, UserInfoStore.getInstance().getSdToken());
        assertEquals(PHONE, UserInfoStore.getInstance().getUserInfo().getMobile());
        // The guide flow starts the main screen after the login page closes; null here means
        // nothing was started within 5 s.
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull("the guide flow goes on to the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A code other than the issued one is refused with the server's message; nobody is logged in. */
    @Test
    public void wrongCodeIsRefusedAndStaysLoggedOut() {
        Activity login = openLoginFromGuide();
        String code = requestCode(login, PHONE);
        // Picks a code sure to differ from the issued one: if the issued code happens to be
        // 111111, 222222 is sent instead.
        String wrong = code.equals("111111") ? "222222" : "111111";

        submit(login, wrong, true);
        // The wait's result is not asserted; if the message never arrives, the assertEquals below
        // fails and shows the toast that did come.
        driver.idleUntil(() -> "验证码错误或已过期".equals(latestToast()), Duration.ofSeconds(30));

        assertEquals("验证码错误或已过期", latestToast());
        assertFalse(login.isFinishing());
        assertFalse(SDLoginUserManager.getInstance().isLogin());
        // The client store holds no token after the refused login.
        assertEquals("", UserInfoStore.getInstance().getSdToken());
    }

    /**
     * The rules checked before any request: an empty or short number gets no code, a missing code
     * and an unticked agreement send no login.
     */
    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        Activity login = openLoginFromGuide();
        EditText phone = login.findViewById(R.id.et_phone);

        // With the phone field still empty, the tap is refused at once with the empty-number hint.
        tap(login.findViewById(R.id.tv_send_code));
        assertEquals(driver.app.getString(R.string.sdchou_login_input_mobile_hint), latestToast());
        // Seven digits: a number of the wrong length, which gets the right-number hint instead.
        phone.setText("1380013");
        clickLater(login.findViewById(R.id.tv_send_code));
        assertEquals(driver.app.getString(R.string.sdchou_login_input_right_mobile_hint), latestToast());
        // Two idle seconds give any stray request time to land; a zero count of sms records proves
        // neither refusal reached the server.
        driver.idle(Duration.ofSeconds(2));
        assertEquals(0, ReplacementServer.store().records("sms").size());

        // A real code is issued first, so the refusals below come from the empty code and the
        // missing tick, not from a bad code.
        String code = requestCode(login, PHONE);
        // The agreement is ticked here, so only the empty code is at fault.
        submit(login, "", true);
        assertEquals(driver.app.getString(R.string.sdchou_login_input_verify_code), latestToast());
        // The tick is toggled off again: the agreement is not accepted.
        tap(login.findViewById(R.id.iv_protocol));
        // tickAgreement is false, so submit leaves the tick off as it was toggled just above.
        submit(login, code, false);
        assertEquals(driver.app.getString(R.string.sdchou_login_protocol_hint), latestToast());
        driver.idle(Duration.ofSeconds(2));
        assertFalse(SDLoginUserManager.getInstance().isLogin());
        // The code requested above is still the latest one for the number: the refused submits
        // asked for no new code.
        assertEquals(code, ReplacementServer.lastIssuedCode(PHONE));
    }

    /**
     * A page that needs a login while logged out opens the code login page and tries one-tap
     * login, which no carrier answers here: the code login page stays the way in.
     */
    @Test
    public void loginCheckFallsBackToCodeLoginWithoutOneTap() {
        // The guide's login page is open (the app has started); a page now asks for a login.
        openLoginFromGuide();

        // While logged out, checkLogin returns false and starts a login page itself; that started
        // intent is checked next.
        assertFalse(app.session.LoginHelper.checkLogin(false, ""));

        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(next);
        // The page started is AccountLoginAnimActivity, not the AccountLoginActivity that the
        // guide's button opens.
        assertEquals(AccountLoginAnimActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is launched through the driver. After 3 s the page is still open and
        // shows its send-code button, so the unanswered one-tap attempt neither closed nor
        // replaced it.
        Activity login = driver.launch(next);
        driver.idle(Duration.ofSeconds(3));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.tv_send_code).isShown());
        assertFalse(SDLoginUserManager.getInstance().isLogin());
    }

    /** "No code received?" opens the call-for-help dialog, whose call button opens the dialer. */
    @Test
    public void codeHelpDialogDialsTheServiceLine() {
        Activity login = openLoginFromGuide();
        // tv_code_issue is the "no code received?" link; the dialog it opens is read after a short
        // idle.
        tap(login.findViewById(R.id.tv_code_issue));
        driver.idle(Duration.ofMillis(100));
        android.app.Dialog help = driver.showingDialog();
        assertTrue(help instanceof com.fendetor.aixinchou.login.dialog.LoginCallDialog);

        tap(help.findViewById(R.id.tv_call));

        // The dialer is started through the application context, so its intent is read from the
        // application's shadow, which records started activities.
        Intent dial = org.robolectric.Shadows.shadowOf(driver.app).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme is checked, not the number dialled.
        assertEquals("tel", dial.getData().getScheme());
    }

    /**
     * WeChat login: WeChat is not installed here, so tapping it says so; the answer WeChat would
     * send (its code, through the account module's wx_login) logs in a new WeChat user, who is sent
     * to bind a phone; the issued code binds it on the server and closes the pages.
     */
    @Test
    public void wechatUserBindsPhone() {
        Activity login = openLoginFromGuide();
        // The agreement is ticked before the WeChat button is tapped; the expected toast then says
        // WeChat is not installed.
        tap(login.findViewById(R.id.iv_protocol));
        tap(login.findViewById(R.id.iv_wx));
        assertEquals(driver.app.getString(R.string.sd_login_wx_login_not_install), latestToast());

        // Delivers a code through the account module's wx_login route, the path WeChat's answer
        // takes into the app.
        Router.getInstance().getRoute("account/wx_login").putString("code", "wx-answer-1").start();
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(30));
        assertNotNull("an account without a phone is sent to bind one", next);
        assertEquals(MobileBindActivity.class.getName(), next.getComponent().getClassName());
        // The WeChat user is already logged in before binding; only the phone is missing.
        assertTrue(SDLoginUserManager.getInstance().isLogin());
        Activity bind = driver.launch(next);

        // The bind page uses the same field and button ids as the login page, so requestCode and
        // submit work on it unchanged.
        submit(bind, requestCode(bind, PHONE), false);

        // If the page never closes, the message shows the latest toast, which is usually the
        // server's refusal.
        assertTrue(String.valueOf(latestToast()), driver.idleUntil(bind::isFinishing, Duration.ofSeconds(30)));
        assertEquals(driver.app.getString(R.string.sdchou_login_mobile_bind_success), latestToast());
        // The server's record for the current token must now carry the phone and the bind flag.
        com.google.gson.JsonObject user = ReplacementServer.store().userByToken(SDLoginUserManager.getInstance().getToken());
        assertEquals(PHONE, user.get("mobile").getAsString());
        assertTrue(user.get("bindMobile").getAsBoolean());
    }

    /**
     * After a login the server's dialog config asks whether the user needs help raising funds;
     * "need" sends the phone as a lead.
     */
    @Test
    public void clueAfterLoginReachesTheServer() {
        // The clue dialog comes from the server's dialog config some time after the login, so it
        // is polled for rather than read at once.
        logIn();
        assertTrue(driver.idleUntil(() -> driver.showingDialog() instanceof com.fendetor.aixinchou.clue.SDClueNewDialog,
                Duration.ofSeconds(30)));
        android.app.Dialog clue = driver.showingDialog();
        assertEquals("登录遇到问题了吗？", ((TextView) clue.findViewById(R.id.tv_title)).getText().toString());

        // tv_need_fundraising is the "need" answer; it sends the phone number as a lead.
        tap(clue.findViewById(R.id.tv_need_fundraising));

        // The leads record appears only once the request reaches the server; the first lead must
        // carry PHONE.
        assertTrue(driver.idleUntil(() -> ReplacementServer.store().records("leads").size() > 0, Duration.ofSeconds(30)));
        assertEquals(PHONE, ReplacementServer.store().records("leads").get(0).getAsJsonObject().get("mobile").getAsString());
        assertFalse(clue.isShowing());
    }

    /**
     * Leaving the login page a page asked for by its 取消 asks whether the user needs to raise
     * funds; the question closes by its close mark.
     */
    @Test
    public void cancelledLoginAsksAboutRaisingAndClosesByItsMark() {
        openLoginFromGuide();
        // The return value is not needed; only the login page it starts matters here.
        app.session.LoginHelper.checkLogin(false, "");
        Activity login = driver.launch(driver.awaitStartedActivity(Duration.ofSeconds(5)));
        driver.idle(Duration.ofSeconds(3));
        // On a page opened by checkLogin, the bar's left text reads 取消.
        TextView cancel = login.findViewById(R.id.navigation_left_tv);
        assertEquals("取消", cancel.getText().toString());
        tap(cancel);
        // isFinishing is checked with no idle in between: the tap finishes the page at once.
        assertTrue(login.isFinishing());
        // The question shows only after the page has closed, so it is polled for up to 5 s.
        assertTrue(driver.idleUntil(() -> driver.showingDialog() instanceof com.fendetor.aixinchou.clue.SDClueDialog,
                Duration.ofSeconds(5)));
        android.app.Dialog clue = driver.showingDialog();

        tap(clue.findViewById(R.id.iv_close));

        assertFalse(clue.isShowing());
    }

    /**
     * Token upkeep on the app's requests: an expired token is renewed with the refresh token and
     * the request goes through; a token the server no longer knows logs the user out and asks for
     * a new login.
     */
    @Test
    public void expiredTokenIsRenewedAndInvalidTokenLogsOut() {
        logIn();
        String old = SDLoginUserManager.getInstance().getToken();
        // From here on, the server treats the current token as expired.
        ReplacementServer.expireToken(old);

        // A one-element array lets the anonymous observer hand its result back to the test
        // thread's checks.
        final Object[] answer = new Object[1];
        app.ad.ServiceManager.getCoreService().getRaiseCacheInfo().compose(app.rx.SchedulerTransformers.ioToMain())
                .subscribe(new com.zenvotia.base.net.BaseObserver<com.zenvotia.module.common.model.BaseModel<com.fendetor.aixinchou.model.RaiseCacheInfo>>() {
                    @Override
                    public void onNextExt(com.zenvotia.module.common.model.BaseModel<com.fendetor.aixinchou.model.RaiseCacheInfo> model) {
                        super.onNextExt(model);
                        // result_code is kept as the server sent it; "0" below means the request
                        // succeeded after the renewal.
                        answer[0] = model.result_code;
                    }
                });
        assertTrue(driver.idleUntil(() -> answer[0] != null, Duration.ofSeconds(30)));
        assertEquals("0", answer[0]);
        // The renewal wrote a new token to both client stores, and the old one is no longer used.
        String renewed = SDLoginUserManager.getInstance().getToken();
        assertNotEquals(old, renewed);
        assertEquals(renewed, UserInfoStore.getInstance().getSdToken());

        // Logging the user out on the server by its userId leaves the renewed token unknown there.
        ReplacementServer.store().logout(ReplacementServer.store().userByToken(renewed).get("userId").getAsString());
        // The observer is empty: the request is sent only so that the client meets the unknown
        // token and logs out.
        app.ad.ServiceManager.getCoreService().getRaiseCacheInfo().compose(app.rx.SchedulerTransformers.ioToMain())
                .subscribe(new com.zenvotia.base.net.BaseObserver<com.zenvotia.module.common.model.BaseModel<com.fendetor.aixinchou.model.RaiseCacheInfo>>() {
                });
        // The logout happens on the request's answer, so it is polled; the toast then asks for a
        // new login.
        assertTrue(driver.idleUntil(() -> !SDLoginUserManager.getInstance().isLogin(), Duration.ofSeconds(30)));
        assertEquals(driver.app.getString(R.string.sdchou_login_again), latestToast());
    }

    /** Logging out through the modules' logout chain clears the token and the user everywhere. */
    @Test
    public void logoutClearsTheSession() {
        logIn();

        // One logout chain through the router must clear both the login manager and the user
        // store.
        Router.getInstance().logoutAllModules();

        assertFalse(SDLoginUserManager.getInstance().isLogin());
        assertEquals("", UserInfoStore.getInstance().getSdToken());
    }

    /** Logs in with the issued code through the guide's login page. */
    private void logIn() {
        Activity login = openLoginFromGuide();
        submit(login, requestCode(login, PHONE), true);
        // Waits on the login state rather than on the page closing, so it also serves flows that
        // go on to a dialog.
        assertTrue(driver.idleUntil(() -> SDLoginUserManager.getInstance().isLogin(), Duration.ofSeconds(30)));
    }

    private Activity openLoginFromGuide() {
        // Stores the agreement, runs the application's onCreate and launches the launcher intent,
        // as a cold start would.
        driver.storeAgreement();
        driver.app.onCreate();
        driver.launch(driver.launcherIntent());
        // The wait's result is not asserted: a dialog may or may not show, and only the
        // privacy-update dialog needs an answer.
        driver.idleUntil(() -> driver.showingDialog() != null, Duration.ofSeconds(5));
        android.app.Dialog privacyUpdate = driver.showingDialog();
        // Any other dialog, or none, is left alone, and the flow goes on to the guide.
        if (privacyUpdate instanceof SdChouPrivacyagreementDialog) {
            // The privacy policy changed since the stored agreement: the user acknowledges it.
            tap(privacyUpdate.findViewById(R.id.tv_i_know));
        }
        // launchNext waits up to 60 s for the next started activity and launches it; the splash
        // hands over to the guide in this time.
        Activity guide = driver.launchNext(Duration.ofSeconds(60));
        assertTrue(guide instanceof GuideActivity);
        // The guide's login button must open the code login page, AccountLoginActivity.
        tap(guide.findViewById(R.id.tv_login));
        Activity login = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(login instanceof AccountLoginActivity);
        return login;
    }

    /** Types the number, taps "get code" and returns the code the server sent to it. */
    private String requestCode(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        // assertOnScreen fails if the send button is not visible, so the click below hits a button
        // a user could reach.
        assertOnScreen(login.findViewById(R.id.tv_send_code));
        clickLater(login.findViewById(R.id.tv_send_code));
        // Both conditions must hold: the server has issued a code, and the client has handled the
        // reply and shown the success toast.
        assertTrue("the server sends a code", driver.idleUntil(
                () -> ReplacementServer.lastIssuedCode(mobile) != null
                        && driver.app.getString(R.string.sdchou_login_code_send_success).equals(latestToast()),
                Duration.ofSeconds(30)));
        // Read again after the wait; this is the code the server accepts for the number.
        return ReplacementServer.lastIssuedCode(mobile);
    }

    private void submit(Activity login, String code, boolean tickAgreement) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        // The tick toggles on each tap, so it is tapped only when not yet selected; with
        // tickAgreement false, whatever state it has is kept.
        if (tickAgreement && !login.findViewById(R.id.iv_protocol).isSelected()) {
            tap(login.findViewById(R.id.iv_protocol));
        }
        assertOnScreen(login.findViewById(R.id.tv_login));
        // Fires the login without waiting for its answer; callers wait on their own condition.
        clickLater(login.findViewById(R.id.tv_login));
    }

}
