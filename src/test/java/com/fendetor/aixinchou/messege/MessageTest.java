/*
 * Robolectric tests that drive the app from its launcher through the splash and main screens into
 * the message centre. Messages are seeded in ReplacementServer's in-process store, and the tests
 * then check what the two tab fragments show and which activities get started. Each test first
 * calls startApp to write the preferences a returning user would have and rerun the application's
 * onCreate, then calls openMessageCentre to reach MessageActivity. The tab, rows, loadedRows and
 * find helpers read the fragments' RecyclerViews at a fixed 1080 by 1920 layout so that loaded
 * rows are bound before their texts are read.
 */
package com.fendetor.aixinchou.messege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.common.dialog.SdchouPushPermisionDialog;
import com.fendetor.aixinchou.common.helper.PushHelper;
import com.fendetor.aixinchou.login.AccountLoginAnimActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.messege.frag.MessageDeviceListFrag;
import com.fendetor.aixinchou.messege.frag.MessageUserListFrag;
import com.fendetor.aixinchou.mine.PushSettingActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.common.model.account.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.event.PlainEvent;
import app.session.LoginHelper;
import server.ReplacementServer;

/**
 * The message centre, opened from the home header's message icon with the replacement server on
 * loopback: the device and user tabs list the server's messages, pages load by anchor, a message
 * opens its page, the logged-out user tab leads to login, the settings icon, and the
 * notification-permission prompt (at most once per 24 hours).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends UserAppTest {

    /**
     * Only identifies the user record that logIn creates in the store.
     */
    private static final String PHONE = "13800138321";

    @After
    @Override
    public void tearDown() {
        // The static flags reset below live for the whole test process, so they are put back here
        // to keep one test's state out of the next.
        super.tearDown();
        PushHelper.setEnabled(true);
        MainActivity.isActive = false;
    }

    /** Each tab lists its own messages from the server; the badge counts the unread ones. */
    @Test
    public void tabsListServerMessages() {
        startApp();
        JsonObject user = logIn();
        // The message is stored against the logged-in user's id, so it belongs to the user tab;
        // the checks on both tabs confirm that split.
        ReplacementServer.store().message(user.get("userId").getAsString(), "审核通过", "您的筹款已通过审核", "");
        Activity centre = openMessageCentre();

        // idleUntil runs the main looper until the condition holds or ten seconds pass; the device
        // tab's row comes from a notice the store already holds.
        assertTrue(driver.idleUntil(() -> rows(centre, 0).contains("筹款小贴士"), Duration.ofSeconds(10)));
        assertFalse(rows(centre, 0).contains("审核通过"));
        // The badge text is compared as a string, so a count of 3 must render exactly "3";
        // assertOnScreen then checks that it is really shown, not just set.
        assertTrue(driver.idleUntil(() -> "3".equals(((TextView) centre.findViewById(R.id.tv_unread_num)).getText().toString()),
                Duration.ofSeconds(10)));
        StartDriver.assertOnScreen(centre.findViewById(R.id.tv_unread_num));

        // The tab label is looked up from the same string resource the tab uses, and find climbs
        // to the clickable view that owns it.
        StartDriver.tap(find(centre.getWindow().getDecorView(), driver.app.getString(R.string.sdchou_message_tab_user)));
        assertTrue(driver.idleUntil(() -> rows(centre, 1).contains("审核通过"), Duration.ofSeconds(10)));
        assertTrue(rows(centre, 1).contains("欢迎使用爱心筹"));
        assertFalse(rows(centre, 1).contains("筹款小贴士"));
    }

    /**
     * Logged out with nothing unread, the tabs show without the badge and the user tab shows the
     * login row, which opens the login page.
     */
    @Test
    public void loggedOutUserTabLeadsToLogin() {
        // An empty store leaves nothing unread, which is why the badge is expected to stay hidden.
        ReplacementServer.store().messages.clear();
        startApp();
        Activity centre = openMessageCentre();
        // A fixed idle is used because an absence gives idleUntil nothing to wait for.
        driver.idle(Duration.ofSeconds(1));
        assertFalse(centre.findViewById(R.id.tv_unread_num).isShown());
        StartDriver.tap(find(centre.getWindow().getDecorView(), driver.app.getString(R.string.sdchou_message_tab_user)));
        driver.idle(Duration.ofMillis(300));
        assertTrue(rows(centre, 1).contains("登录后查看消息"));
        assertFalse(rows(centre, 1).contains("欢迎使用爱心筹"));
        StartDriver.tap(find(tab(centre, 1).getView(), "登录后查看消息"));
        // awaitStartedActivity yields null if nothing starts within the timeout, hence the
        // assertNotNull before reading the component.
        Intent login = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(login);
        assertEquals(AccountLoginAnimActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * The device tab loads ten notices a page; scrolling to the end loads the next page from the
     * anchor the last one returned, until the server has no more. A PlainEvent (posted on login)
     * starts the list again from the first page.
     */
    @Test
    public void deviceTabPagesByAnchorAndReloads() {
        // Together with the one notice the store already holds, the device list totals 25, so the
        // pages bring 10, 10 and then 5 rows.
        for (int i = 1; i <= 24; i++) {
            notice("通知" + i);
        }
        startApp();
        Activity centre = openMessageCentre();
        RecyclerView list = tab(centre, 0).getView().findViewById(R.id.recycler_view);
        assertTrue(driver.idleUntil(() -> loadedRows(list) == 10, Duration.ofSeconds(10)));
        // The notice added last is already on the first page.
        assertTrue(rows(centre, 0).contains("通知24"));

        scrollToEnd(list);
        assertTrue(driver.idleUntil(() -> loadedRows(list) == 20, Duration.ofSeconds(10)));
        scrollToEnd(list);
        assertTrue(driver.idleUntil(() -> loadedRows(list) == 25, Duration.ofSeconds(10)));
        // A further scroll to the end finds no more on the server, so after a second the count
        // must still be 25.
        scrollToEnd(list);
        driver.idle(Duration.ofSeconds(1));
        assertEquals(25, loadedRows(list));

        notice("通知25");
        // The new notice raises the total to 26, yet only 10 rows are expected, and the new notice
        // among them proves the list was fetched again from the first page.
        EventBus.getDefault().post(new PlainEvent());
        assertTrue(driver.idleUntil(() -> loadedRows(list) == 10 && rows(centre, 0).contains("通知25"),
                Duration.ofSeconds(10)));
    }

    /** A tapped message opens its page; the settings icon opens the message settings. */
    @Test
    public void messageOpensItsPageAndIconOpensSettings() {
        // Built by hand because it needs a url, which notice omits; appType "2" is the same value
        // notice uses for device-tab messages.
        JsonObject m = new JsonObject();
        m.addProperty("id", "n1");
        m.addProperty("appType", "2");
        m.addProperty("title", "捐款进展");
        m.addProperty("content", "点击查看");
        m.addProperty("url", "https://h5.charity-platform.example/progress/1");
        m.addProperty("createTime", System.currentTimeMillis());
        ReplacementServer.store().messages.add(m);
        startApp();
        Activity centre = openMessageCentre();
        assertTrue(driver.idleUntil(() -> rows(centre, 0).contains("捐款进展"), Duration.ofSeconds(10)));

        StartDriver.tap(find(tab(centre, 0).getView(), "捐款进展"));
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(page);
        assertEquals(SdChouWebActivity.class.getName(), page.getComponent().getClassName());
        // The message's url reaches the web page under the "key_web_view_url" extra.
        assertEquals("https://h5.charity-platform.example/progress/1", page.getStringExtra("key_web_view_url"));

        // In the message centre rl_right holds the settings icon; the same id on the main screen
        // holds the message icon.
        StartDriver.tap(centre.findViewById(R.id.rl_right));
        Intent settings = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(settings);
        assertEquals(PushSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    /**
     * With notifications off, the centre asks one second after opening to turn them on ("open"
     * goes to the notification settings); it asks again only after 24 hours, and never with
     * notifications on.
     */
    @Test
    public void permissionPromptAtMostOncePerDay() {
        startApp();
        NotificationManager nm = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow makes the system report notifications as disabled, which is the condition for
        // the prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        openMessageCentre();
        // 1100 ms is just past the one-second delay before the prompt.
        driver.idle(Duration.ofMillis(1100));
        assertTrue(driver.showingDialog() instanceof SdchouPushPermisionDialog);
        StartDriver.tap(driver.showingDialog().findViewById(R.id.tv_open));
        Intent open = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(driver.app.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A later start of the app (the in-process flag is back on) within the day: no prompt.
        PushHelper.setEnabled(true);
        // The first prompt's time is stored in the "cache" preferences under "time", so reopening
        // within the day must not prompt.
        assertFalse(prompted());
        // A day and a bit later: the prompt shows again.
        driver.app.getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
                .putLong("time", System.currentTimeMillis() - 25L * 3600 * 1000).commit();
        PushHelper.setEnabled(true);
        assertTrue(prompted());
        // Notifications on: no prompt.
        shadowOf(nm).setNotificationsEnabled(true);
        // Clearing the time leaves the enabled notifications as the only thing that can suppress
        // the prompt.
        driver.app.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putLong("time", 0L).commit();
        PushHelper.setEnabled(true);
        assertFalse(prompted());
    }

    /** Opens the message centre again and tells whether the prompt shows after a second. */
    private boolean prompted() {
        // Clears the record of the last shown dialog so the prompt from an earlier opening is not
        // counted as a new one.
        ShadowDialog.reset();
        // Builds MessageActivity directly, skipping the splash and main screens.
        Robolectric.buildActivity(MessageActivity.class).setup();
        driver.idle(Duration.ofMillis(1100));
        return driver.showingDialog() instanceof SdchouPushPermisionDialog;
    }

    // ---- driving helpers

    /** The app's process as on a later run: agreement stored, guide seen. */
    private void startApp() {
        driver.storeAgreement();
        driver.app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("guide_shown", true).commit();
        // Not the first start after install: no pop-up ads over the main screen.
        driver.app.getSharedPreferences("cache_config", Context.MODE_PRIVATE).edit().putBoolean("is_installed", true).commit();
        // A stored policy version keeps the privacy agreement from being asked again on start.
        driver.app.getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE).edit()
                .putString("app_privacy_policy_version", "20230609").commit();
        // Runs the application's start again so it reads the preferences written just above.
        driver.app.onCreate();
    }

    /** Launches the app to its main screen and taps the home header's message icon. */
    private Activity openMessageCentre() {
        Activity splash = driver.launch(driver.launcherIntent());
        // Splash can take a while before it starts the next screen, hence the long wait; describe
        // gives the splash's state if it never does.
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(driver.describe(splash), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Started activities are only recorded as intents, so the main screen is built and set up
        // from that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        driver.idle(Duration.ofMillis(500));
        List<View> marks = new ArrayList<>();
        // The first image under rl_right is the message icon, and a non-null drawable shows that
        // it is drawn.
        StartDriver.collect(main.findViewById(R.id.rl_right), ImageView.class, marks);
        assertFalse("the corner shows a mark", marks.isEmpty());
        assertNotNull(((ImageView) marks.get(0)).getDrawable());
        StartDriver.tap(marks.get(0));
        Activity centre = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(centre instanceof MessageActivity);
        return centre;
    }

    /** A registered user, logged in as a successful login leaves it. */
    private JsonObject logIn() {
        // The store registers the user and returns a login answer, which is parsed into two types
        // so that both user managers hold the session.
        JsonObject user = ReplacementServer.store().newUser(PHONE);
        JsonObject answer = ReplacementServer.store().login(user);
        Gson gson = new Gson();
        SDLoginUserManager.getInstance().saveUserInfo(gson.fromJson(answer, SDLoginUserInfo.class));
        LoginHelper.saveUserInfo(gson.fromJson(answer, UserInfo.class));
        return user;
    }

    /**
     * Index 0 picks the device tab and any other index the user tab; the fragment is found by
     * class among the added fragments.
     */
    private static Fragment tab(Activity centre, int index) {
        Class<?> type = index == 0 ? MessageDeviceListFrag.class : MessageUserListFrag.class;
        for (Fragment f : ((FragmentActivity) centre).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("tab " + index + " is not added");
    }

    /** A notice to every device (the device tab's messages). */
    private static void notice(String title) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "n" + title);
        m.addProperty("appType", "2");
        m.addProperty("title", title);
        m.addProperty("content", title + "的内容");
        m.addProperty("createTime", System.currentTimeMillis());
        ReplacementServer.store().messages.add(m);
    }

    /** Message rows in the list: all items but the top spacer and the load-more footer. */
    private static int loadedRows(RecyclerView list) {
        // Two items are not messages; max keeps the result at 0 while the adapter holds fewer than
        // two items.
        return Math.max(0, list.getAdapter().getItemCount() - 2);
    }

    /** Scrolls a screen-high list to its last item, as a fling to the end does. */
    private static void scrollToEnd(RecyclerView list) {
        // Laying out first gives the list a size to scroll in; laying out after binds the last
        // item, which is what asks for the next page.
        layout(list, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list, 1920);
    }

    private static void layout(RecyclerView list, int height) {
        // Exact specs fix the list at 1080 wide and the given height, independent of any parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Texts shown in the tab's list (laid out so that every loaded row is bound). */
    private static List<String> rows(Activity centre, int index) {
        View root = tab(centre, index).getView();
        // Laying out here binds the loaded rows so that their texts can be found.
        layout(root.findViewById(R.id.recycler_view), 1920);
        return StartDriver.visibleTexts(root);
    }

    /** The clickable view that shows the text: the text view itself or its nearest clickable parent. */
    private static View find(View root, String text) {
        View v = StartDriver.find(root, text);
        if (v == null) {
            // The message lists the visible texts to show what was on screen instead.
            throw new AssertionError("no " + text + " in " + StartDriver.visibleTexts(root));
        }
        // Stops at the first view with a click listener, or at the top view when the parent is no
        // longer a View, which is then returned as it is.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

}
