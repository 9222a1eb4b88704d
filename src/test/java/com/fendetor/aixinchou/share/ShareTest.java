/*
 * Exercises the app's sharing and module actions through the string-keyed router: the invite
 * page's share sheet, WeChat and QQ sharing, the customer-service page, WeChat login through the
 * entry activity, the account actions and the push actions. No WeChat package is installed in the
 * test environment, so WeChat actions end in the "not installed" toast. For QQ, a fake package is
 * installed so its share intent can be captured. Login and token checks go through the replacement
 * server's store and issued codes. Asynchronous results come back through router callbacks, which
 * the tests wait on with StartDriver.idleUntil.
 */
package com.fendetor.aixinchou.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.mine.InviteActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.fendetor.aixinchou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.gtpush.service.GtReciveMessageService;
import com.zenvotia.module.common.wxapi.WxApiListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.router2.Router;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import server.ReplacementServer;

/**
 * Sharing: the invite page's share sheet, and the module actions (share, customer service, account,
 * push) called by their keys through the module router.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends UserAppTest {

    /**
     * Built fresh for each test, after the launch state is set.
     */
    private InviteActivity activity;

    @Before
    @Override
    public void setUp() {
        super.setUp();
        // As after launch through the splash screen, which inner screens otherwise go back to.
        SplashGate.getInstance().setLaunchState(1);
        // Built after the launch state is set, so the activity sees launch state 1 when it is
        // created.
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Runs the work the activity posted during setup before any test taps it.
        idle();
    }

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        // Sets the launch state back to 0 after the base teardown so the next test starts from the
        // normal state.
        SplashGate.getInstance().setLaunchState(0);
    }

    @Test
    public void inviteShareShowsWeChatSheetAndWeChatNotInstalledIsToasted() {
        StartDriver.tap(activity.findViewById(R.id.v_share));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The share sheet lists exactly two targets: WeChat friends, then Moments.
        assertEquals(2, list.getAdapter().getItemCount());
        // getChildAt only works because the RecyclerView has already laid out both rows after the
        // idle.
        View wechat = list.getChildAt(0);
        assertEquals("微信好友", ((TextView) wechat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("朋友圈", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        StartDriver.tap(wechat.findViewById(R.id.tv_title));
        idle();
        // With no WeChat package installed, picking it only shows this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatActionsInitTheSdkAndHandTheEntryListener() {
        // Registers the WeChat app id; the route answers TRUE synchronously through
        // startForResult.
        Object registered = Router.getInstance().getRoute("wxapi/share_id_init").putString("appId", "wx0123456789abcdef")
                .startForResult();
        assertEquals(Boolean.TRUE, registered);
        // The listener object handed to the WeChat entry activity.
        Object listener = Router.getInstance().getRoute("wxapi/template_impl").startForResult();
        assertTrue(listener instanceof WxApiListener);

        Router.getInstance().getRoute("wxapi/web_share").putString("title", "t").putString("url", "https://x.example/p")
                .start();
        idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Unknown keys fail when getRoute is called, before start, with a RuntimeException whose
        // message is the key followed by " not found !".
        try {
            Router.getInstance().getRoute("wxapi/no_such_action");
            fail("unknown action resolved");
        } catch (RuntimeException expected) {
            assertEquals("wxapi/no_such_action not found !", expected.getMessage());
        }
    }

    @Test
    public void qqShareHandsTitleAndLinkToQqAndChatOpensServicePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Installing a package with QQ's name makes the QQ module find QQ present.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        assertEquals(Boolean.TRUE, Router.getInstance().getRoute("qqapi/share_id_init").putString("appId", "1101234567")
                .startForResult());
        // Drops the activities started during init, so the next started intent is the share
        // itself.
        clearStarted(app);

        Router.getInstance().getRoute("qqapi/share_img_text").putString("title", "帮帮小明")
                .putString("desc", "d").putString("url", "https://www.charity.example/c/1").start();
        idle();
        // Each getNextStartedActivity call takes one started intent off the queue.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The share is a plain ACTION_SEND text aimed at QQ that carries both the title and the
        // link; the message gives the actual text on failure.
        assertTrue(text, text.contains("帮帮小明") && text.contains("https://www.charity.example/c/1"));

        Router.getInstance().getRoute("udesk/entry_chat").start();
        // No idle is needed here, so the chat route starts its page synchronously.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(SdChouWebActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://cs.example/cs/client?channel=other", chat.getStringExtra("key_web_view_url"));
    }

    @Test
    public void weChatLoginAnswerAtTheEntryActivityLogsIn() {
        // errCode 0 with an auth code is a successful WeChat login answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extras mimic an intent sent by the WeChat app, so the entry activity handles it as a
        // real answer.
        Intent answer = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0x28000000, "com.tencent.mm"));
        // Static state that the entry activity reads to treat the answer as a login; it must be
        // set before the activity is built.
        WXEntryActivity.LoginType = WXEntryActivity.LoginEnum.LOGIN;
        // The privacy agreement accepted: the login SDK is started.
        Application app = RuntimeEnvironment.getApplication();
        ((MainApplication) app).initSdks(app);

        // Building the activity with the answer intent starts the code exchange.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // Login is proved on the server side: a user with this wxId appears in the store.
        assertTrue(new StartDriver().idleUntil(
                () -> ReplacementServer.store().userBy("wxId", "1:wxcode1") != null, Duration.ofSeconds(10)));
        // The entry activity finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing());
    }

    /** The account module's actions by key: a code sent, the phone logged in with it, the token given and renewed. */
    @Test
    public void accountActionsLogInByCodeAndGiveTheToken() {
        StartDriver driver = new StartDriver();
        // The privacy agreement accepted: the login SDK is started.
        ((MainApplication) driver.app).initSdks(driver.app);
        // No token exists before login.
        assertEquals(Boolean.FALSE, Router.getInstance().getRoute("account/is_token_exist").startForResult());
        // A one-slot array, because the callback lambdas cannot assign a local variable.
        Object[] answer = new Object[1];
        Router.getInstance().getRoute("account/verify_code_send").putString("mobile", "13800138001")
                .startWithCallback(result -> answer[0] = result);
        assertTrue(driver.idleUntil(() -> answer[0] != null, Duration.ofSeconds(30)));
        // The send-code action answers TRUE on success.
        assertEquals(Boolean.TRUE, answer[0]);

        answer[0] = null;
        Router.getInstance().getRoute("account/mobile_login").putString("mobile", "13800138001")
                .putString("code", ReplacementServer.lastIssuedCode("13800138001")).startWithCallback(result -> answer[0] = result);
        assertTrue(driver.idleUntil(() -> answer[0] != null, Duration.ofSeconds(30)));
        assertTrue(answer[0] instanceof SDLoginUserInfo);
        assertEquals(Boolean.TRUE, Router.getInstance().getRoute("account/is_token_exist").startForResult());
        String token = Router.getInstance().getRoute("account/token").startForResult();
        // The token the module gives maps, on the server, to the user with this phone number.
        assertEquals("13800138001", ReplacementServer.store().userByToken(token).get("mobile").getAsString());

        answer[0] = null;
        Router.getInstance().getRoute("account/refresh_token").startWithCallback(result -> answer[0] = result);
        assertTrue(driver.idleUntil(() -> answer[0] != null, Duration.ofSeconds(30)));
        // Refreshing must yield a new token that the module now returns and that still maps to the
        // same user.
        assertNotEquals(token, answer[0]);
        assertEquals(answer[0], Router.getInstance().getRoute("account/token").startForResult());
        assertEquals("13800138001", ReplacementServer.store().userByToken((String) answer[0]).get("mobile").getAsString());
    }

    /** The push module's actions by key: the client id and the pass-through payloads Getui hands to its service. */
    @Test
    public void pushActionsGiveClientIdAndPayloads() {
        // The push module is initialised before its observable is requested.
        Router.getInstance().getRoute("gtpush/initPush").start();
        List<String> payloads = new ArrayList<>();
        Observable<String> observable = Router.getInstance().getRoute("gtpush/getPushObservable").startForResult();
        // Subscribing before the service runs is needed, because only payloads delivered while
        // subscribed are collected.
        Disposable subscription = observable.subscribe(payloads::add);
        // Drives the push receiver service directly with a client id and a UTF-8 byte payload;
        // handleIntent runs synchronously.
        Robolectric.buildIntentService(GtReciveMessageService.class, new Intent()
                .putExtra("clientid", "cid-1").putExtra("payload", "{\"msgId\":\"m1\"}".getBytes(StandardCharsets.UTF_8)))
                .create().handleIntent();
        subscription.dispose();
        assertEquals("cid-1", Router.getInstance().getRoute("gtpush/getPushId").startForResult());
        // The payload comes out as the decoded string, exactly once.
        assertEquals(Collections.singletonList("{\"msgId\":\"m1\"}"), payloads);
    }

    private static void clearStarted(Application app) {
        // Each call takes one started intent off the queue; the loop ends when none is left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the screens started so far
        }
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; it does not advance the clock for delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
