/*
 * Exercises the native side of the page's SDNativeBridge by posting JSON calls straight into the
 * interface and reading back the last script the WebView evaluated. The helpers at the end do the
 * work. call wraps module, method and data into a message whose id is module.method, and post
 * hands a message to the interface and idles. send also checks that the answer carries the same
 * id, and answer strips the nativeCallJS wrapper to parse the response. Each test opens one fresh
 * page in setUp, and teardown logs out and resets process statics.
 */
package com.fendetor.aixinchou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.home.CaseDetailsActivity;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.google.gson.JsonObject;
import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.sdbridge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.config3.AppConfig;
import server.ReplacementServer;

/**
 * The page's window.SDNativeBridge on the web page: a call ({from "0", params {module, method,
 * data}}) reaches its module's handler, and the answer is evaluated back into the page as
 * window.$SDBridge.nativeCallJS(...).
 */
@RunWith(RobolectricTestRunner.class)
public class SdNativeBridgeTest {

    /**
     * Every answer is evaluated as this prefix, then the JSON response, then one closing
     * parenthesis; parsing cuts off the prefix's length at the front and one character at the end.
     */
    private static final String PREFIX = "javascript:window.$SDBridge.nativeCallJS(";

    private StartDriver driver;
    /**
     * Recreated for each test. web is the page opened in setUp, and every call goes to its
     * WebView.
     */
    private SdChouWebActivity web;

    /** The replacement server answers the login SDK; QQ share is on (its app id set) when the SDKs start. */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
        // Set before any setUp calls initSdks, so QQ share is configured when the SDKs start;
        // qqOff resets it once the class is done.
        AppConfig.qqAppId = "1101234567";
    }

    @AfterClass
    public static void qqOff() {
        AppConfig.qqAppId = "";
    }

    @Before
    public void setUp() {
        driver = new StartDriver();
        ((MainApplication) driver.app).initSdks(driver.app);
        // The app has been launched (the splash ran), so pages are not sent back to the splash.
        SplashGate.getInstance().setLaunchState(1);
        // start only asks the app to start the page. The intent is taken from the shadow
        // application and launched by the driver, so each test begins with a live page and its
        // WebView.
        SdChouWebActivity.start(driver.app, "https://m.fendetor.com/page");
        web = (SdChouWebActivity) driver.launch(shadowOf(driver.app).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        // Logging out and resetting the launch state and the process statics keeps one test's
        // stored user or token from reaching the next.
        SDLoginUserManager.getInstance().loginOut();
        SplashGate.getInstance().setLaunchState(0);
        StartDriver.resetProcessStatics();
    }

    /** Each module answers the page: auth, base, page, cookie, router, share. */
    @Test
    public void callsReachTheirModulesAndAnswer() throws Exception {
        // A saved user with a token is enough for isLogin to answer 1. A code of 0 means success.
        SDLoginUserInfo user = new SDLoginUserInfo();
        user.setSdToken("tok-9");
        SDLoginUserManager.getInstance().saveUserInfo(user);

        JSONObject answer = call("auth", "isLogin", "{}");
        assertEquals("0", code(answer));
        assertEquals("1", data(answer).getString("isLogin"));

        // canIUse answers result 1 for a module and method pair the bridge has, here
        // share.doShare.
        answer = call("base", "canIUse", "{\"module\":\"share\",\"method\":\"doShare\"}");
        assertEquals("1", data(answer).getString("result"));

        // setPageTitle writes into the title bar's title view, which is read back by id from the
        // bridge module's resources.
        answer = call("page", "setPageTitle", "{\"title\":\"H5标题\"}");
        assertEquals("0", code(answer));
        assertEquals("H5标题", ((TextView) web.getTitlebar().findViewById(R.id.tv_title)).getText().toString());

        // The cookie set for the domain is read back through getCookie; contains is used because
        // other cookies may share that domain.
        answer = call("cookie", "setCookie", "{\"url\":\".fendetor.com\",\"cookie\":\"from=h5\"}");
        assertEquals("0", code(answer));
        answer = call("cookie", "getCookie", "{\"url\":\".fendetor.com\"}");
        assertTrue(data(answer).getString("cookie").contains("from=h5"));

        // An https route opens another instance of the same web activity with the url as its
        // key_web_view_url extra, rather than a native screen.
        answer = call("router", "navigateTo", "{\"routeUrl\":\"https://m.fendetor.com/next\"}");
        assertEquals("0", code(answer));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(SdChouWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.fendetor.com/next", opened.getStringExtra("key_web_view_url"));

        // ext is itself a JSON string, so JSONObject.quote escapes it inside the outer message.
        // The assertion message prints whatever dialog is showing if it is not the share sheet.
        answer = call("share", "doShare", "{\"platform\":\"wechat\",\"type\":\"web\",\"ext\":"
                + JSONObject.quote("{\"title\":\"标题\",\"desc\":\"描述\",\"url\":\"https://m.fendetor.com/c/1\"}") + "}");
        assertEquals("0", code(answer));
        assertTrue(String.valueOf(driver.showingDialog()), driver.showingDialog() instanceof ShareBottomDialog);
    }

    /** router.navigateTo with an app route opens it and answers success; a route in no table opens nothing and answers an error. */
    @Test
    public void appRouteAnswersWhetherItOpened() throws Exception {
        // The route's host and path select CaseDetailsActivity, and the infoUuid query parameter
        // becomes a string extra of the same name.
        assertEquals("0", code(call("router", "navigateTo", "{\"routeUrl\":\"aixinchou://case/details?infoUuid=c-1\"}")));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(CaseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c-1", opened.getStringExtra("infoUuid"));

        // Any non-zero code passes for a route in no table; the null next intent shows that
        // nothing was started.
        assertTrue(!"0".equals(code(call("router", "navigateTo", "{\"routeUrl\":\"aixinchou://nowhere/page\"}"))));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /**
     * Errors the page is told about: an unregistered method (1), a method the app does not
     * implement (7), a logged-out user's info (6), a call without a module (2).
     */
    @Test
    public void unknownUnimplementedAndRefusedCallsAnswerErrors() throws Exception {
        assertEquals("1", code(call("auth", "noSuchMethod", "{}")));
        assertEquals("7", code(call("system", "getStepCount", "{}")));
        assertEquals("6", code(call("auth", "getUserInfo", "{}")));
        // send also checks the answer's id, so the call without a module must still be answered
        // under its id x.
        assertEquals("2", code(send("{\"id\":\"x\",\"from\":\"0\",\"params\":{\"method\":\"isLogin\",\"data\":{}}}")));
    }

    /**
     * Logged out, auth.login opens the login page and answers once it ends: an error when it was
     * left without a login, after a phone login there the user as the server holds it.
     */
    @Test
    public void loginAnswersWhenTheLoginPageEnds() throws Exception {
        // Kept in a string because it is posted twice, once for each outcome of the login page.
        String login = "{\"id\":\"auth.login\",\"from\":\"0\",\"params\":{\"module\":\"auth\",\"method\":\"login\",\"data\":{}}}";
        post(login);
        // Nothing has been evaluated yet, because the answer waits for the login page's result.
        assertNull("no answer while the login page is open", lastJs());
        ShadowActivity.IntentForResult page = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(AccountLoginActivity.class.getName(), page.intent.getComponent().getClassName());
        // Robolectric does not deliver activity results on its own. receiveResult plays the login
        // page ending cancelled, after which the answer carries code 6.
        shadowOf(web).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        driver.idle(Duration.ofMillis(100));
        assertEquals("6", code(answer()));

        post(login);
        page = shadowOf(web).getNextStartedActivityForResult();
        // The second time, the login activity is actually launched from the intent and filled with
        // a phone number.
        Activity form = driver.launch(page.intent);
        String phone = "13766554433";
        driver.fillPhoneLogin(form, phone);
        // The app's requests read the stored device id on their own threads meanwhile (their headers).
        Thread requests = new Thread(() -> {
            while (!form.isFinishing()) {
                app.util.DeviceUtils.getAndroidId();
            }
        });
        // A daemon thread cannot keep the JVM alive if the login fails and the loop never ends.
        requests.setDaemon(true);
        requests.start();
        StartDriver.clickLater(form.findViewById(com.fendetor.aixinchou.R.id.tv_login));
        // The login talks to the replacement server, so up to thirty seconds are allowed for the
        // form to finish.
        assertTrue("logged in", driver.idleUntil(form::isFinishing, Duration.ofSeconds(30)));
        requests.join();
        // The form's own result code and intent are passed on, so the page receives exactly what
        // the login screen set.
        shadowOf(web).receiveResult(page.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        driver.idle(Duration.ofMillis(100));
        JSONObject user = data(answer());
        // The answered token looks up the user the server holds. Each listed field of the answer
        // must match that user, and the mobile must equal the phone typed in.
        JsonObject held = ReplacementServer.store().userByToken(user.getString("token"));
        for (String key : new String[]{"userId", "cryptoUserId", "mobile"}) {
            assertEquals(key, held.get(key).getAsString(), user.getString(key));
        }
        assertEquals(phone, user.getString("mobile"));
        assertEquals(held.get("bindMobile").getAsBoolean(), user.getBoolean("bindMobile"));
    }

    /** auth.refreshToken renews an expired token with the server and answers the new one, which the server takes. */
    @Test
    public void refreshTokenAnswersARenewedToken() throws Exception {
        // A user is created and logged in on the server. Its token is then made expired by setting
        // its expiry one second in the past.
        JsonObject account = ReplacementServer.store().login(ReplacementServer.store().newUser("13800000022"));
        String oldToken = account.get("sdToken").getAsString();
        ReplacementServer.store().tokenExpiry.put(oldToken, System.currentTimeMillis() - 1000);
        SDLoginUserInfo user = new SDLoginUserInfo();
        user.setSdToken(oldToken);
        user.setRefreshToken(account.get("refreshToken").getAsString());
        // The client stores the expired token together with its refresh token, so refreshToken has
        // something to renew.
        SDLoginUserManager.getInstance().saveUserInfo(user);

        post("{\"id\":\"auth.refreshToken\",\"from\":\"0\",\"params\":{\"module\":\"auth\",\"method\":\"refreshToken\",\"data\":{}}}");
        // Renewal goes through the server, so the test waits up to ten seconds for any evaluated
        // script instead of relying on a fixed idle.
        assertTrue("answered", driver.idleUntil(() -> lastJs() != null, Duration.ofSeconds(10)));
        String token = data(answer()).getString("token");
        // The new token must differ from the old one, must not be expired on the server, must
        // belong to the same mobile and must be the token the user manager now holds.
        assertTrue(token, !token.equals(oldToken) && !ReplacementServer.store().isExpired(token));
        assertEquals("13800000022", ReplacementServer.store().userByToken(token).get("mobile").getAsString());
        assertEquals(token, SDLoginUserManager.getInstance().getToken());
    }

    /**
     * page.showPageShare shows the title bar's share icon; tapped, it opens the share sheet with
     * the page's share, which QQ (its id set at start) hands to QQ.
     */
    @Test
    public void shownShareIconSharesThePageToQq() throws Exception {
        // A package with QQ's name is registered as installed before sharing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(driver.app.getPackageManager()).installPackage(qq);
        String share = JSONObject.quote("{\"title\":\"帮帮小明\",\"desc\":\"描述\",\"url\":\"https://m.fendetor.com/c/2\"}");
        // showPageShare takes a shareArray; its single entry targets QQ and carries a quoted ext,
        // built the same way as for doShare.
        assertEquals("0", code(call("page", "showPageShare", "{\"shareArray\":[{\"platform\":\"qq\",\"type\":\"web\",\"ext\":" + share + "}]}")));
        View icon = web.getTitlebar().getIvShare();
        assertEquals(View.VISIBLE, icon.getVisibility());

        StartDriver.tap(icon);
        driver.idle(Duration.ofMillis(100));
        Dialog sheet = driver.showingDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof ShareBottomDialog);
        // The sheet's QQ entry is found by its visible text and tapped.
        StartDriver.tap(StartDriver.find(sheet.getWindow().getDecorView(), "QQ好友"));
        driver.idle(Duration.ofMillis(100));
        // Other activities may be started before the send intent, so the loop drains them until it
        // reaches one with ACTION_SEND or none is left.
        Intent sent = shadowOf(driver.app).getNextStartedActivity();
        while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(driver.app).getNextStartedActivity();
        }
        assertNotNull("QQ was handed the share", sent);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry both the share's title and its url.
        assertTrue(text, text.contains("帮帮小明") && text.contains("https://m.fendetor.com/c/2"));
    }

    /**
     * A page that takes over back (page.onPageBack) is told of each back press (isEnd "1", the
     * subscription stays) and stays open; after offPageBack, back closes the page.
     */
    @Test
    public void pageBackHookTakesOverBack() throws Exception {
        // onPageBack only subscribes, with no immediate answer; an answer comes on each back
        // press.
        post("{\"id\":\"page.onPageBack\",\"from\":\"0\",\"params\":{\"module\":\"page\",\"method\":\"onPageBack\",\"data\":{}}}");
        assertNull("no answer until back is pressed", lastJs());
        web.onBackPressed();
        driver.idle(Duration.ofMillis(100));
        // The script is unwrapped the same way answer does it, by cutting off the prefix and the
        // closing parenthesis.
        JSONObject told = new JSONObject(lastJs().substring(PREFIX.length(), lastJs().length() - 1));
        assertEquals("page.onPageBack", told.getString("id"));
        // isEnd 1 together with the page not finishing shows that the back press went to the page
        // instead of closing it.
        assertEquals("1", told.getJSONObject("response").getString("isEnd"));
        assertTrue(!web.isFinishing());

        assertEquals("0", code(call("page", "offPageBack", "{}")));
        // After offPageBack, the title bar's back closes the page, since no history was pushed
        // into this WebView.
        StartDriver.tap(web.getTitlebar().getIvBack());
        driver.idle(Duration.ofMillis(100));
        assertTrue(web.isFinishing());
    }

    private String lastJs() {
        // Null until the page has evaluated any script.
        return shadowOf(web.webView).getLastEvaluatedJavascript();
    }

    private JSONObject call(String module, String method, String data) throws Exception {
        // Builds the message the way the page does: id module.method, from 0, and the params. data
        // is inserted raw, so it must already be valid JSON.
        return send("{\"id\":\"" + module + "." + method + "\",\"from\":\"0\",\"params\":{\"module\":\""
                + module + "\",\"method\":\"" + method + "\",\"data\":" + data + "}}");
    }

    private void post(String json) {
        // The interface is looked up under the name the page registers. The idle afterwards lets
        // the handler's posted work, and any answer, run.
        JsBridge bridge = (JsBridge) shadowOf(web.webView).getJavascriptInterface("SDNativeBridge");
        assertNotNull("SDNativeBridge registered", bridge);
        bridge.postMessage(json);
        driver.idle(Duration.ofMillis(100));
    }

    private JSONObject send(String json) throws Exception {
        post(json);
        JSONObject answer = answer();
        // The answer must carry the id of the call it answers.
        assertEquals(new JSONObject(json).optString("id"), answer.optString("id"));
        return answer;
    }

    /** The last answer evaluated into the page. */
    private JSONObject answer() throws Exception {
        String js = shadowOf(web.webView).getLastEvaluatedJavascript();
        // When nothing was evaluated, or something other than an answer, the script itself becomes
        // the failure message.
        assertTrue(js, js != null && js.startsWith(PREFIX));
        return new JSONObject(js.substring(PREFIX.length(), js.length() - 1));
    }

    private static String code(JSONObject answer) throws Exception {
        // Codes are strings in the response: 0 is success, and the others are the error numbers
        // named in the tests.
        return answer.getJSONObject("response").getString("code");
    }

    private static JSONObject data(JSONObject answer) throws Exception {
        return answer.getJSONObject("response").getJSONObject("data");
    }
}
