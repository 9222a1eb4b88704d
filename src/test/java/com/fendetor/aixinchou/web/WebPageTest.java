/*
 * Opens SdChouWebActivity through its start methods against the replacement server and checks what
 * the page gets. This covers its user agent, login cookies and title, its title bar's share, close
 * and back buttons, and login requests sent through the JSBridge interface's mutualMethod. It also
 * covers text events and the video file chooser. Helpers at the end open and launch a page, feed a
 * JSON command to JSBridge and idle, read the title view, and save a logged-in user. Teardown also
 * clears the login singletons so no user leaks into the next test.
 */
package com.fendetor.aixinchou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.google.gson.JsonObject;
import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.fendetor.aixinchou.splash.SplashActivity;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.sdbridge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.event.TextEvent;
import app.user.session.UserInfoStore;
import server.ReplacementServer;

/**
 * The app's web page (SdChouWebActivity): opened through its start method, with the user agent
 * and login cookies, its title bar, and the page's JSBridge.mutualMethod calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * The page every test opens. Loaded urls are compared with startsWith, so anything appended to
     * this url still passes.
     */
    private static final String URL = "https://m.fendetor.com/help";

    private StartDriver driver;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        driver = new StartDriver();
        // The user agreed to the privacy terms on an earlier run: the SDKs (login SDK) start.
        ((MainApplication) driver.app).initSdks(driver.app);
        // The app has been launched (the splash ran), so pages are not sent back to the splash.
        SplashGate.getInstance().setLaunchState(1);
    }

    @After
    public void tearDown() {
        SDLoginUserManager.getInstance().loginOut();
        SplashGate.getInstance().setLaunchState(0);
        StartDriver.resetProcessStatics();
        // The login singletons keep the user of this test's Application.
        StartDriver.clearStatic(SDLoginUserManager.class, "userManager");
        StartDriver.clearStatic(UserInfoStore.class, "instance");
    }

    /** A logged-in user opens a page: cookies for the app's domains, user agent, url, title. */
    @Test
    public void pageOpensWithUserAgentCookiesAndTitle() {
        // The token is saved before the page opens, so the cookies written when it opens carry it.
        logIn("tok-1");
        SdChouWebActivity web = open(URL, "帮助中心");
        ShadowWebView page = shadowOf(web.webView);

        assertFalse(web.isFinishing());
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(URL));
        // The user agent holds a JSON fragment naming the app, and the check looks for that exact
        // key and value pair.
        assertTrue(web.webView.getSettings().getUserAgentString().contains("\"appName\":\"zenvotia-sdchou\""));
        // Cookies are read for the domain the page writes them for; the token cookie must be among
        // them.
        String cookie = CookieManager.getInstance().getCookie(".fendetor.com");
        assertNotNull(cookie);
        assertTrue(cookie, cookie.contains("token=tok-1"));
        assertEquals("帮助中心", title(web));

        // A title received from the page replaces the one the page was started with.
        page.getWebChromeClient().onReceivedTitle(web.webView, "页面标题");
        assertEquals("页面标题", title(web));
    }

    /** A page opened before the app has launched (process restarted on it) goes to the splash. */
    @Test
    public void pageBeforeLaunchGoesToSplash() {
        // Launch state 0 undoes the 1 set in setUp, so the page finishes at once and starts the
        // splash instead.
        SplashGate.getInstance().setLaunchState(0);
        SdChouWebActivity web = open(URL, null);
        assertTrue(web.isFinishing());
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The page sends its share config: the share icon shows and opens the share sheet. */
    @Test
    public void shareConfigFromPageThenShareIconOpensShareSheet() {
        SdChouWebActivity web = open(URL, null);
        View share = web.getTitlebar().getIvShare();
        // Without a share config, any visibility other than visible passes.
        assertTrue(share.getVisibility() != View.VISIBLE);

        // The transmit command's custom part holds the share, and needLogin false keeps login out
        // of the flow.
        mutual(web, "{\"method\":\"transmit\",\"common\":{\"needLogin\":false},\"custom\":"
                + "{\"title\":\"分享标题\",\"link\":\"https://m.fendetor.com/case/1\",\"desc\":\"描述\",\"imgUrl\":\"\"}}");
        assertEquals(View.VISIBLE, share.getVisibility());
        // A command without a method leaves the page as it is.
        mutual(web, "{\"common\":{\"needLogin\":false}}");
        assertFalse(web.isFinishing());

        StartDriver.tap(share);
        driver.idle(Duration.ofMillis(100));
        // The share sheet is a dialog, found through showingDialog after a short idle.
        Dialog dialog = driver.showingDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ShareBottomDialog);
    }

    /**
     * Logged out, the page asks for login: the login screen opens for a result; after a login
     * there, its result reaches the page: the cookies carry the new token, the page reloads and
     * its callback gets success (0).
     */
    @Test
    public void pageLoginRequestOpensLoginThenReloadsWithCookie() {
        SdChouWebActivity web = open(URL, null);
        // cbFuncName names the window function that the login outcome is evaluated into.
        mutual(web, "{\"method\":\"login\",\"common\":{\"needLogin\":true,\"cbFuncName\":\"onLogin\"},\"custom\":{}}");

        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertNotNull("login opened", login);
        assertEquals(AccountLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The login screen is launched from its intent and filled in the way a user would.
        Activity page = driver.launch(login.intent);
        String phone = "13800000031";
        driver.fillPhoneLogin(page, phone);
        StartDriver.clickLater(page.findViewById(com.fendetor.aixinchou.R.id.tv_login));
        assertTrue("logged in", driver.idleUntil(page::isFinishing, Duration.ofSeconds(30)));
        // The token and the reload count are read before the result is delivered, so the checks
        // below see only what the result caused.
        String token = SDLoginUserManager.getInstance().getToken();
        int reloads = shadowOf(web.webView).getReloadInvocations();
        // receiveResult hands the login screen's own result code and intent to the page, as the
        // system would on return.
        shadowOf(web).receiveResult(login.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        driver.idle(Duration.ofMillis(100));

        assertTrue(CookieManager.getInstance().getCookie(".fendetor.com").contains("token=" + token));
        assertEquals(reloads + 1, shadowOf(web.webView).getReloadInvocations());
        // The callback gets 0 for success. The window.onLogin && guard means a page without that
        // function does not throw.
        assertEquals("javascript: window.onLogin && window.onLogin(0)",
                shadowOf(web.webView).getLastEvaluatedJavascript());
    }

    /** Cancelled login: the page's callback gets cancel (2) and nothing reloads. */
    @Test
    public void cancelledLoginAnswersCancel() {
        SdChouWebActivity web = open(URL, null);
        mutual(web, "{\"method\":\"login\",\"common\":{\"needLogin\":true,\"cbFuncName\":\"onLogin\"},\"custom\":{}}");
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        int reloads = shadowOf(web.webView).getReloadInvocations();
        // No idle follows, because the cancelled result must already be handled when receiveResult
        // returns.
        shadowOf(web).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        assertEquals(reloads, shadowOf(web.webView).getReloadInvocations());
        assertEquals("javascript: window.onLogin && window.onLogin(2)",
                shadowOf(web.webView).getLastEvaluatedJavascript());
    }

    /** A TextEvent with a url loads it in the page; an empty one reloads the page. */
    @Test
    public void textEventLoadsUrlOrReloads() {
        SdChouWebActivity web = open(URL, null);
        ShadowWebView page = shadowOf(web.webView);

        // A TextEvent with a url makes the page load it, while a post without text reloads it
        // instead.
        TextEvent.postText("https://m.fendetor.com/next");
        driver.idle(Duration.ofMillis(100));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("https://m.fendetor.com/next"));

        int reloads = page.getReloadInvocations();
        TextEvent.post();
        driver.idle(Duration.ofMillis(100));
        assertEquals(reloads + 1, page.getReloadInvocations());
    }

    /**
     * Title bar: close finishes the page; back goes back in the page's history, and with no
     * history left finishes the page.
     */
    @Test
    public void closeAndBackFinishThePage() {
        SdChouWebActivity web = open(URL, null);
        StartDriver.tap(web.getTitlebar().findViewById(R.id.iv_closed));
        assertTrue(web.isFinishing());

        SdChouWebActivity other = open(URL, null);
        ShadowWebView page = shadowOf(other.webView);
        // Two history entries let back go back once in the WebView, so the page stays open.
        page.pushEntryToHistory(URL);
        page.pushEntryToHistory("https://m.fendetor.com/detail");
        StartDriver.tap(other.getTitlebar().getIvBack());
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(other.isFinishing());

        // With canGoBack forced false, back finishes the page once the looper has run.
        page.setCanGoBack(false);
        StartDriver.tap(other.getTitlebar().getIvBack());
        driver.idle(Duration.ofMillis(100));
        assertTrue(other.isFinishing());
    }

    /**
     * Logged in, the page asks for login: the token is checked with the server (here expired, so
     * renewed with the refresh token); the cookies carry the new token, the page's url is loaded
     * and its callback gets success.
     */
    @Test
    public void pageLoginRequestWhenLoggedInRenewsTokenThenLoads() {
        // The user is logged in on the server and its token is then made to expire one second ago,
        // so the page's login request has to renew it with the refresh token.
        JsonObject user = ReplacementServer.store().login(ReplacementServer.store().newUser("13800000012"));
        String oldToken = user.get("sdToken").getAsString();
        ReplacementServer.store().tokenExpiry.put(oldToken, System.currentTimeMillis() - 1000);
        SDLoginUserInfo info = new SDLoginUserInfo();
        info.setSdToken(oldToken);
        info.setRefreshToken(user.get("refreshToken").getAsString());
        SDLoginUserManager.getInstance().saveUserInfo(info);

        SdChouWebActivity web = open(URL, null);
        // custom.url is the page that is loaded once the login is confirmed.
        mutual(web, "{\"method\":\"login\",\"common\":{\"needLogin\":true,\"cbFuncName\":\"onLogin\"},"
                + "\"custom\":{\"url\":\"https://m.fendetor.com/after\"}}");
        // Renewal goes through the server, so the test waits up to ten seconds for the callback
        // script.
        assertTrue("page answered", driver.idleUntil(() -> shadowOf(web.webView).getLastEvaluatedJavascript() != null, Duration.ofSeconds(10)));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("https://m.fendetor.com/after"));
        String newToken = SDLoginUserManager.getInstance().getToken();
        assertTrue(newToken, newToken != null && !newToken.equals(oldToken));
        assertTrue(CookieManager.getInstance().getCookie(".fendetor.com").contains("token=" + newToken));
        // On this path the callback gets a JSON object with actionType 0 rather than the bare 0 of
        // the login-screen path.
        assertEquals("javascript: window.onLogin && window.onLogin({\"common\":{\"actionType\":0}})",
                shadowOf(web.webView).getLastEvaluatedJavascript());
        // Every activity started for a result is drained, and none may be the login screen, since
        // the stored login was enough.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(web).getNextStartedActivityForResult()) != null; ) {
            assertFalse("no login screen", started.intent.getComponent().getClassName().equals(AccountLoginActivity.class.getName()));
        }
    }

    /** Logged in, a login request with no custom part (no page to load) answers success. */
    @Test
    public void pageLoginRequestWithoutCustomAnswersSuccess() {
        // A fresh, unexpired token with its refresh token, so the request is answered without any
        // login screen.
        JsonObject user = ReplacementServer.store().login(ReplacementServer.store().newUser("13800000013"));
        SDLoginUserInfo info = new SDLoginUserInfo();
        info.setSdToken(user.get("sdToken").getAsString());
        info.setRefreshToken(user.get("refreshToken").getAsString());
        SDLoginUserManager.getInstance().saveUserInfo(info);

        SdChouWebActivity web = open(URL, null);
        mutual(web, "{\"method\":\"login\",\"common\":{\"needLogin\":true,\"cbFuncName\":\"onLogin\"}}");
        assertTrue("page answered", driver.idleUntil(() -> shadowOf(web.webView).getLastEvaluatedJavascript() != null, Duration.ofSeconds(10)));
        assertEquals("javascript: window.onLogin && window.onLogin({\"common\":{\"actionType\":0}})",
                shadowOf(web.webView).getLastEvaluatedJavascript());
    }

    /**
     * The page's video file input opens the video picker; the picked video is handed to the page,
     * and a cancelled picker hands it nothing.
     */
    @Test
    public void videoFileChooserPicksVideoForThePage() {
        SdChouWebActivity web = open(URL, null);
        // The video read permission is granted before the chooser opens.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        // One-element arrays let the lambda record whether the callback ran and what it received.
        final Uri[][] chosen = new Uri[1][];
        final boolean[] answered = new boolean[1];
        ValueCallback<Uri[]> callback = value -> {
            answered[0] = true;
            chosen[0] = value;
        };
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, callback, accept("video/*"));
        Dialog picker = driver.showingDialog();
        assertNotNull("picker shown", picker);
        driver.idle(Duration.ofMillis(100));
        // The video option is found by its text and tapped, which starts a pick for a result with
        // request code 101.
        StartDriver.tap(StartDriver.find(picker.getWindow().getDecorView(), "选择视频"));

        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        Uri video = Uri.parse("content://media/external/video/media/7");
        // The picked content uri comes back as the result intent's data and reaches the callback
        // as a one-element array.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        assertTrue(answered[0]);
        assertEquals(video, chosen[0][0]);

        // Resetting to an empty array rather than to null shows that the null seen afterwards came
        // from the cancelled picker.
        answered[0] = false;
        chosen[0] = new Uri[0];
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, callback, accept("video/*"));
        // Cancelling the dialog still answers the callback, with null, so the page's file request
        // gets an answer even without a pick.
        driver.showingDialog().cancel();
        driver.idle(Duration.ofMillis(100));
        assertTrue(answered[0]);
        assertNull(chosen[0]);
    }

    /**
     * A minimal FileChooserParams with a single accept type and single-file mode. createIntent
     * returns null, so only the page's own picker dialog is driven.
     */
    private static WebChromeClient.FileChooserParams accept(final String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    private SdChouWebActivity open(String url, String title) {
        // start and startWithTitle only ask the app to start the page. The intent is taken from
        // the shadow application and launched through the driver.
        if (title == null) {
            SdChouWebActivity.start(driver.app, url);
        } else {
            SdChouWebActivity.startWithTitle(driver.app, url, title);
        }
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertNotNull(next);
        return (SdChouWebActivity) driver.launch(next);
    }

    private void mutual(SdChouWebActivity web, String json) {
        // JSBridge is the page's second interface, separate from SDNativeBridge, and mutualMethod
        // takes the whole command as one JSON string.
        SdChouWebActivity.JsBridgeInterface bridge =
                (SdChouWebActivity.JsBridgeInterface) shadowOf(web.webView).getJavascriptInterface("JSBridge");
        assertNotNull("JSBridge registered", bridge);
        bridge.mutualMethod(json);
        // The idle lets work the command posts to the main looper run before the test checks.
        driver.idle(Duration.ofMillis(100));
    }

    private static String title(SdChouWebActivity web) {
        // Reads the title view by id from the bridge module's resources.
        return ((TextView) web.getTitlebar().findViewById(R.id.tv_title)).getText().toString();
    }

    private void logIn(String token) {
        SDLoginUserInfo user = new SDLoginUserInfo();
        user.setSdToken(token);
        // The refresh token is derived from the token, so every user saved here has both fields
        // set.
        user.setRefreshToken("refresh-" + token);
        SDLoginUserManager.getInstance().saveUserInfo(user);
    }
}
