/*
 * Tests the app's Flutter pages through the engine and channels that the Application sets up. The
 * test plays the Dart side itself: it invokes MethodChannel and BasicMessageChannel calls on the
 * engine's DartExecutor, and it records the pushRoute messages that containers send. Because
 * container activities only appear as started intents, the test builds each FlutterMainActivity by
 * hand from the intent. Before building it, the test registers the pushRoute handler, so the page
 * that container asks for is caught. Replies may come back later rather than at once, so hybrid
 * waits on Reply.kind. tearDown resets the launch state, the switch and the engine singletons, so
 * the next test's Application makes them again.
 */
package com.fendetor.aixinchou.flutter;

import static com.fendetor.aixinchou.StartDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendetor.aixinchou.AppTest;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.check.CheckSuccessActivity;
import com.fendetor.aixinchou.home.HomeFragment;
import com.fendetor.aixinchou.main.FlutterDemoHideActivity;
import com.fendetor.aixinchou.main.FlutterMainActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.mine.SettingActivity;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenvotia.base.activity.SplashGate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge2.HybridChannel;
import flutter.hybrid.RouteManager;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import server.ReplacementServer;

/**
 * Flutter pages and their native side, with the engine the Application sets up: routes open the
 * Flutter container when the server's switch is on and native pages when it is off, and the test
 * plays the Dart side of the channels on the engine's messenger.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterTest extends AppTest {

    /**
     * Compared with the component class name of started intents.
     */
    private static final String CONTAINER = FlutterMainActivity.class.getName();

    @After
    @Override
    public void tearDown() {
        // Tests that build activities without the splash set the launch state to 1, and the first
        // test sets the switch. Both are statics, so they go back to 0 and "0" here, before
        // AppTest's teardown runs.
        SplashGate.getInstance().setLaunchState(0);
        MainActivity.flutterSwitch = "0";
        super.tearDown();
        // The engine and the channel hub live as long as the process; the next test's Application
        // makes them again.
        StartDriver.clearStatic(FlutterBoost.class, "sInstance");
        StartDriver.clearStatic(HybridChannel.class, "instance");
    }

    /**
     * With the switch the server gives set to "1", a home case opens in the Flutter container
     * with its infoUuid; the page's native route request opens the web page and its pop closes
     * the container.
     */
    @Test
    public void switchOnOpensCaseInFlutterContainer() {
        // The switch goes into the server's seed data before openMain starts the app, so the app
        // receives it when it fetches the remote config.
        ReplacementServer.store().seed.getAsJsonObject("apollo").addProperty("sdc.sdchou.app.flutter.switch", "1");
        MainActivity main = openMain();
        // The app fetches the switch in the background; virtual time runs until the static holds
        // the server's "1".
        assertTrue(driver.idleUntil(() -> "1".equals(MainActivity.flutterSwitch), Duration.ofSeconds(10)));
        HomeFragment home = homeFragment(main);
        // Waits until the home list has loaded a case card carrying that label from the server's
        // data.
        assertTrue(driver.idleUntil(() -> find(home.getView(), "李女士") != null, Duration.ofSeconds(10)));
        StartDriver.tap(find(home.getView(), "李女士"));
        // Only the intent is caught, not a running activity, so the container is built on the next
        // lines.
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(CONTAINER, page.getComponent().getClassName());
        // Registered before the container is built, so the pushRoute message it sends during setup
        // lands in this list.
        List<Map<String, Object>> shown = dartPages();
        FlutterMainActivity container = Robolectric.buildActivity(FlutterMainActivity.class, page).setup().get();
        assertEquals("/home/caseDetail", shown.get(0).get("pageName"));
        // The tapped case's infoUuid reaches the Flutter page inside the pushed arguments.
        assertEquals("64cca430-3c99-4bba-b227-c330e2171fe0", ((Map<?, ?>) shown.get(0).get("arguments")).get("infoUuid"));

        Map<String, Object> web = new HashMap<>();
        web.put("mUrl", ReplacementServer.baseUrl() + "/h5/news/2");
        // Acts as the Dart page asking the native side to open its web route; the arguments carry
        // mUrl, and no uniqueId is needed for a push.
        boost("pushNativeRoute", "sdchou://native/page/web", null, web);
        Intent nativePage = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(SdChouWebActivity.class.getName(), nativePage.getComponent().getClassName());
        // mUrl from the route arguments reaches the web page under the extra key_web_view_url.
        assertEquals(ReplacementServer.baseUrl() + "/h5/news/2", nativePage.getStringExtra("key_web_view_url"));

        // The uniqueId from the pushRoute message tells the native side which container to close.
        boost("popRoute", "/home/caseDetail", (String) shown.get(0).get("uniqueId"), new HashMap<>());
        assertTrue(container.isFinishing());
    }

    /**
     * The hidden entry (five taps on the settings' right icon) opens the Flutter demo page; with the
     * switch off its buttons open native pages, and the one Flutter-only button opens the container.
     */
    @Test
    public void hiddenEntryOpensNativePagesWithSwitchOff() throws InterruptedException {
        // The settings page is built directly, not reached through the splash, so the launch state
        // is set as the other direct builds set it.
        SplashGate.getInstance().setLaunchState(1);
        // As opened from the mine tab's header, with the profile loaded there.
        Intent open = new Intent().putExtra("personal_info", PersonalInfo.newPersonalInfo().build());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // Lets the page finish its setup work, in 300 ms of virtual time, before the taps.
        driver.idle(Duration.ofMillis(300));
        // Thread.sleep passes real time, not Robolectric's virtual clock, so the five taps are 700
        // ms apart by the wall clock.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(700);
            StartDriver.tap(settings.findViewById(R.id.rl_right));
        }
        Activity demo = driver.launchNext(Duration.ofSeconds(2));
        assertTrue(demo instanceof FlutterDemoHideActivity);

        StartDriver.tap(demo.findViewById(R.id.btn_flutter_check));
        Intent check = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(CheckSuccessActivity.class.getName(), check.getComponent().getClassName());
        // The check page gets this userUuid extra from the demo button.
        assertEquals("15b8871e-0f59-4915-8df7-a4aefdfa1e4f", check.getStringExtra("userUuid"));

        StartDriver.tap(demo.findViewById(R.id.btn_flutter_invite));
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(CONTAINER, page.getComponent().getClassName());
        // With the switch off, this one button still opens the container, with the route in the
        // "url" extra.
        assertEquals("/mine/setting", page.getStringExtra("url"));
        // With the switch off, the Flutter-only buttons do nothing.
        StartDriver.tap(demo.findViewById(R.id.btn_case_detail));
        // A null means no activity started within 300 ms.
        assertNull(driver.awaitStartedActivity(Duration.ofMillis(300)));
    }

    /** A page opened by url with a callback gets the result its Flutter page pops with. */
    @Test
    public void flutterPageResultReachesCallback() {
        SplashGate.getInstance().setLaunchState(1);
        // Built so there is an activity under the container; after the pop it must still be open.
        Activity opener = Robolectric.buildActivity(FlutterDemoHideActivity.class).setup().get();
        // A one-element array lets the anonymous callback hand the result back to the test.
        final Map<?, ?>[] result = new Map[1];
        // The query string is split from the route: "/mine/nickname?from=setting" becomes pageName
        // "/mine/nickname" with arguments {from: setting}, as the asserts below show.
        RouteManager.getInstance().openUrlWithCallback("/mine/nickname?from=setting", new RouteManager.RouteCallback() {
            @Override
            public void onResult(Map<String, Object> r) {
                result[0] = r;
            }
        });
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(2));
        List<Map<String, Object>> shown = dartPages();
        FlutterMainActivity container = Robolectric.buildActivity(FlutterMainActivity.class, page).setup().get();
        assertEquals("/mine/nickname", shown.get(0).get("pageName"));
        assertEquals("setting", ((Map<?, ?>) shown.get(0).get("arguments")).get("from"));

        Map<String, Object> popped = new HashMap<>();
        popped.put("nickname", "小李");
        // The map the page pops with, {nickname: 小李}, is the map the callback receives.
        boost("popRoute", "/mine/nickname", (String) shown.get(0).get("uniqueId"), popped);
        assertTrue(container.isFinishing());
        assertFalse(opener.isFinishing());
        assertEquals("小李", result[0].get("nickname"));
    }

    /**
     * The "data" namespace saves, reads and deletes in MMKV (typed) and in file storage; an unknown
     * storage type is refused.
     */
    @Test
    public void storageSaveThenReadOverChannel() {
        // Type 1 is the typed store and takes a dataType. On read, data is a default ("无") that
        // comes back only when the key is missing, as the read after the delete shows.
        assertEquals(0, hybrid("data", "save", storage(1, "nick", "String", "小明")).get("error"));
        Map<String, Object> read = hybrid("data", "read", storage(1, "nick", "String", "无"));
        assertEquals(0, read.get("error"));
        assertEquals("小明", read.get("data"));

        // The same byte array is compared after the round trip, so the platform's default charset
        // does not matter here.
        byte[] bytes = "草稿".getBytes();
        // Type 2 stores raw bytes with no dataType; its save answers data true.
        assertEquals(true, hybrid("data", "save", storage(2, "draft", null, bytes)).get("data"));
        assertTrue(Arrays.equals(bytes, (byte[]) hybrid("data", "read", storage(2, "draft", null, null)).get("data")));

        assertEquals(true, hybrid("data", "delete", storage(1, "nick", null, null)).get("data"));
        assertEquals("无", hybrid("data", "read", storage(1, "nick", "String", "无")).get("data"));
        // Any type other than 1 or 2 that the test tries, here 3, is refused with error -1.
        Map<String, Object> refused = hybrid("data", "save", storage(3, "nick", "String", "x"));
        assertEquals(-1, refused.get("error"));
        assertEquals("type 参数错误", refused.get("data"));
    }

    /**
     * After initSDK points the net bridge at the replacement server, a "net" call reaches it and
     * answers with the server's reply; a missing endpoint answers with its HTTP status, and an
     * unsupported method is refused without a request.
     */
    @Test
    public void netCallReachesReplacementServer() {
        Map<String, Object> init = new HashMap<>();
        init.put("host", ReplacementServer.baseUrl());
        init.put("timeout", 5000);
        // initSDK must run first: it sets the host that the relative url in the later "net" calls
        // is resolved against.
        assertEquals("success", hybrid("net", "initSDK", init).get("data"));

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800138000");
        // A form-encoded POST; the server's JSON reply comes back as a map under data.
        Map<String, Object> answer = hybrid("net", "net", net("/api/cf/v4/toufang/register-mobile", "post", params));
        assertEquals(0, answer.get("error"));
        assertEquals(0, ((Map<?, ?>) answer.get("data")).get("code"));
        // The server keeps each posted form under "leads", so the request is checked at the
        // receiving end too.
        JsonObject lead = ReplacementServer.store().records("leads").get(0).getAsJsonObject();
        assertEquals("13800138000", lead.get("mobile").getAsString());

        Map<?, ?> missing = (Map<?, ?>) hybrid("net", "net", net("/api/no/such/path", "get", null)).get("data");
        // A missing endpoint still gives error 0 overall. The data map carries code -1000, and the
        // nested data carries the HTTP status, 404.
        assertEquals(-1000, missing.get("code"));
        assertEquals(404, ((Map<?, ?>) missing.get("data")).get("code"));

        // A PUT is refused before any request, with error 1; the storage and share refusals use
        // -1.
        Map<String, Object> put = hybrid("net", "net", net("/api/cf/v4/toufang/register-mobile", "put", params));
        assertEquals(1, put.get("error"));
        assertEquals("网络请求只支持 GET、POST", put.get("data"));
    }

    /** The "share" namespace starts the share SDK and shares a web page to WeChat, which is not installed here. */
    @Test
    public void shareInitAndShareOverChannel() {
        Map<String, Object> wx = new HashMap<>();
        wx.put("appId", "wx0123456789abcdef");
        Map<String, Object> init = new HashMap<>();
        init.put("wx", wx);
        // The share SDK is set up with only a WeChat app id.
        assertEquals("初始化成功", hybrid("share", "initSDK", init).get("data"));

        Map<String, Object> share = new HashMap<>();
        share.put("platform", "wxChat");
        share.put("type", "web");
        share.put("title", "帮帮小明");
        share.put("url", "https://www.charity.example/c/1");
        // The call still answers "分享成功", while the toast shows that WeChat is not installed.
        assertEquals("分享成功", hybrid("share", "doShare", share).get("data"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Same request, with only the platform changed.
        share.put("platform", "qq");
        Map<String, Object> refused = hybrid("share", "doShare", share);
        assertEquals(-1, refused.get("error"));
        assertEquals("暂不支持", refused.get("data"));
    }

    /**
     * Each plugin channel answers getPlatformVersion and gives not-implemented for any other
     * method; the keyboard channel answers with the (empty) key state, the deferred-component
     * channel takes calls without answering, and so does the hub for a method no module registered.
     */
    @Test
    public void unknownMethodGetsNotImplemented() {
        // The five plugin channels registered on this engine, each checked the same way.
        for (String channel : new String[]{"sd_hybrid_base", "sd_flutter_channel", "sd_flutter_storage",
                "sd_flutter_net", "sd_flutter_share"}) {
            // The expected text is "Android " plus the running SDK's release string.
            assertEquals(channel, "Android " + Build.VERSION.RELEASE, call(channel, "getPlatformVersion", null).value);
            assertEquals(channel, Reply.NOT_IMPLEMENTED, call(channel, "openCamera", null).kind);
        }
        // The keyboard channel answers with a map, empty because no key is held.
        Reply keyboard = call("flutter/keyboard", "getKeyboardState", null);
        assertEquals(new HashMap<>(), keyboard.value);
        // A null kind means no reply arrived at all: the call was taken but never answered.
        assertNull(call("flutter/deferredcomponent", "installDeferredComponent", null).kind);
        Map<String, Object> unknown = new HashMap<>();
        unknown.put("module", "data");
        unknown.put("method", "clear");
        // The hub answers nothing for a method that no module registered, here data.clear.
        assertNull(call("sd_hybrid_channel_send", "send", unknown).kind);
    }

    // ---- the Dart side ----

    private static BinaryMessenger messenger() {
        // The engine's DartExecutor serves as the messenger, so messages sent on it reach the
        // handlers the native side registered, just as Dart's would.
        return FlutterBoost.instance().getEngine().getDartExecutor();
    }

    /** What came back for a method call: success with a value, error, not-implemented, or nothing yet. */
    private static class Reply implements MethodChannel.Result {
        static final String NOT_IMPLEMENTED = "notImplemented";
        String kind;
        Object value;

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            // The error code and message are joined into value, so a failed wait in hybrid prints
            // them.
            value = errorCode + ": " + errorMessage;
        }

        @Override
        public void notImplemented() {
            kind = NOT_IMPLEMENTED;
        }
    }

    /**
     * Returns at once; the reply may already be filled or may come later, so callers check kind.
     */
    private static Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        new MethodChannel(messenger(), channel).invokeMethod(method, arguments, reply);
        return reply;
    }

    /** A call on the hub's send channel (module, method, params); returns its result {error, data}. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> hybrid(String module, String method, Map<String, Object> params) {
        Map<String, Object> args = new HashMap<>();
        args.put("module", module);
        args.put("method", method);
        args.put("params", params);
        // Every module call goes through one channel and method, "send", with module, method and
        // params in the arguments.
        Reply reply = call("sd_hybrid_channel_send", "send", args);
        // Waits up to 10 s of virtual time for an answer; the failure message names module.method.
        assertTrue(module + "." + method, driver.idleUntil(() -> reply.kind != null, Duration.ofSeconds(10)));
        assertEquals(String.valueOf(reply.value), "success", reply.kind);
        // The hub's success value is a map whose "result" entry holds the module's {error, data}.
        return (Map<String, Object>) ((Map<String, Object>) reply.value).get("result");
    }

    /** The Dart side of FlutterRouterApi: keeps each page a container asks it to show. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> dartPages() {
        // The returned list is live: it fills when a container later sends pushRoute, and each
        // message gets a null reply.
        List<Map<String, Object>> pages = new ArrayList<>();
        new BasicMessageChannel<>(messenger(), "dev.flutter.pigeon.FlutterRouterApi.pushRoute", StandardMessageCodec.INSTANCE)
                .setMessageHandler((message, reply) -> {
                    pages.add((Map<String, Object>) message);
                    reply.reply(null);
                });
        return pages;
    }

    /** A FlutterBoost route request from the Dart side (NativeRouterApi). */
    private static void boost(String api, String pageName, String uniqueId, Map<String, Object> arguments) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", pageName);
        params.put("uniqueId", uniqueId);
        params.put("arguments", arguments);
        // The reply is caught in an array by the callback; the assert needs it to have arrived by
        // the time send returns.
        final Object[] reply = new Object[1];
        new BasicMessageChannel<>(messenger(), "dev.flutter.pigeon.NativeRouterApi." + api, StandardMessageCodec.INSTANCE)
                .send(params, r -> reply[0] = r);
        assertNotNull(api, reply[0]);
    }

    /**
     * All four entries are put even when null, so the map always carries type, key, dataType and
     * data.
     */
    private static Map<String, Object> storage(int type, String key, String dataType, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("type", type);
        m.put("key", key);
        m.put("dataType", dataType);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> net(String url, String method, Map<String, Object> parameters) {
        Map<String, Object> m = new HashMap<>();
        m.put("url", url);
        m.put("method", method);
        // Every request this helper builds is form-encoded; the tests vary only the url, method
        // and parameters.
        m.put("encoding", "form");
        m.put("parameters", parameters);
        return m;
    }

    // ---- the app ----

    /** Starts the app as on a later run (agreement accepted, guide seen) and returns the main screen. */
    private MainActivity openMain() {
        // Stores the agreement, the seen guide and the privacy version that StartTest's re-consent
        // step stores, so the splash skips the dialog and the guide.
        driver.storeAgreement();
        driver.prefs("guide").edit().putBoolean("guide_shown", true).commit();
        driver.prefs("privacy_agreement").edit().putString("app_privacy_policy_version", "20230609").commit();
        // onCreate runs again so the Application reads the seeded preferences.
        driver.app.onCreate();
        driver.launch(driver.launcherIntent());
        // Allows up to 60 s for the splash's next activity, which must be the main screen.
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built by hand from the caught intent, then given 500 ms of virtual time for its first
        // loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        driver.idle(Duration.ofMillis(500));
        return main;
    }

    private static HomeFragment homeFragment(MainActivity main) {
        // Returns the first HomeFragment added; if there is none, the test fails with an
        // AssertionError.
        List<Fragment> fragments = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("the home tab is not added");
    }
}
