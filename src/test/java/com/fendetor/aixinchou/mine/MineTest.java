/*
 * Drives the mine tab and the settings screens end to end under Robolectric. Each test starts the
 * app through its splash with openMain, which can first seed a logged-in user in the replacement
 * server's store. The test then taps through the real views and checks both what they show and
 * what the server store now holds. Rows are found by their visible title text, and
 * driver.idleUntil waits for replies that arrive asynchronously. The main screen's controller is
 * kept in a field so the logout test can pause and resume it. Some taps are spaced by wall-clock
 * sleeps because the click guards ignore a quick second tap.
 */
package com.fendetor.aixinchou.mine;

import static com.fendetor.aixinchou.StartDriver.tap;
import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.common.model.account.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.session.LoginHelper;
import app.storage.StorageManager;
import server.ReplacementServer;

/**
 * The mine tab and the account settings, driven from the main screen with the replacement server
 * on loopback: the header from the server, the settings rows, the nickname editor, the
 * recommendation switch, the permission switches and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends UserAppTest {

    /**
     * The mobile number the test user is registered under: logIn creates that user, and the
     * nickname and head-image checks read the server's record back by it.
     */
    private static final String PHONE = "13800138123";

    /**
     * Set by every openMain call; the logout test uses it to pause and resume the main screen
     * after settings has closed.
     */
    private ActivityController<MainActivity> mainController;

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        // Clears SDLoginSdk's static mLoginSdk after the shared teardown, so the next test does
        // not start from the instance this test left behind.
        StartDriver.clearStatic(SDLoginSdk.class, "mLoginSdk");
    }

    /** Logged in: the mine tab opens and its header shows the nickname the server holds. */
    @Test
    public void mineTabShowsServerNicknameWhenLoggedIn() {
        MainActivity main = openMain(true);
        MineFragment mine = openMineTab(main);
        // The header is filled from the server asynchronously, so the test waits up to 10 s for
        // the server's nickname instead of reading it once.
        assertTrue(driver.idleUntil(() -> "小王".equals(name(mine)), Duration.ofSeconds(10)));
    }

    /** Logged out: the header shows the login prompt and tapping the mine tab opens the login. */
    @Test
    public void mineTabAsksToLogInWhenLoggedOut() {
        MainActivity main = openMain(false);
        // Logged out, the header holds the prompt at once, with no server round trip to wait for.
        assertEquals("未登录", name(mineFragment(main)));
        tap(main.findViewById(R.id.ll_mine));
        assertLoginOpened();
        // The pager stays on page 0, which shows that the tap went to the login instead of
        // switching to the mine page (index 1 in openMineTab).
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * Settings opened from the header shows the profile; the nickname editor refuses an empty
     * name, and a new name reaches the server and shows on the settings page.
     */
    @Test
    public void nicknameChangeReachesServerAndShows() throws InterruptedException {
        Activity settings = openSettings();
        assertTrue(settings instanceof SettingActivity);
        assertTrue(driver.idleUntil(() -> StartDriver.visibleTexts(settings.getWindow().getDecorView()).contains("小王"),
                Duration.ofSeconds(10)));

        // row() returns the title's text view, and a tap on it reaches the row's click handler.
        tap(row(settings, "昵称"));
        Activity editor = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(editor instanceof PersonalNickNameUpdateActivity);
        EditText input = editor.findViewById(R.id.et_nickname);
        assertEquals("小王", input.getText().toString());

        // Input made only of spaces must count as empty: the editor shows the toast and stays
        // open.
        input.setText("  ");
        tap(editor.findViewById(R.id.tv_save));
        assertEquals("昵称不能为空", latestToast());
        assertFalse(editor.isFinishing());

        input.setText("大王");
        Thread.sleep(700); // the save button ignores a second tap within 600 ms (wall clock)
        tap(editor.findViewById(R.id.tv_save));
        // The latest toast is used as the failure message, so a refused save shows its reason.
        assertTrue(latestToast(), driver.idleUntil(editor::isFinishing, Duration.ofSeconds(10)));
        // Reads the stored user straight from the replacement server, which proves that the
        // request went out and not only that the screen changed.
        assertEquals("大王", ReplacementServer.store().userByMobile(PHONE).get("nickname").getAsString());
        // The settings page underneath must also show the new name, within 5 s.
        assertTrue(driver.idleUntil(() -> StartDriver.visibleTexts(settings.getWindow().getDecorView()).contains("大王"),
                Duration.ofSeconds(5)));
    }

    /** The hidden page opens on the fifth tap of the settings title bar's right icon, not before. */
    @Test
    public void fifthRightIconTapOpensHiddenPage() throws InterruptedException {
        Activity settings = openSettings();
        View icon = settings.findViewById(R.id.rl_right);
        // Each pass first checks that nothing has started yet, so taps one to four open nothing;
        // the start caused by the fifth tap is checked after the loop.
        for (int n = 1; n <= 5; n++) {
            assertEquals(null, shadowOf(driver.app).getNextStartedActivity());
            Thread.sleep(700); // the icon ignores a second tap within 600 ms (wall clock)
            tap(icon);
        }
        // The hidden page is only recorded as a started intent and is never launched, so its
        // component class name is compared.
        assertEquals(com.fendetor.aixinchou.main.FlutterDemoHideActivity.class.getName(),
                shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The personalised-recommendation switch flips the stored flag, and a new settings page shows it. */
    @Test
    public void recommendationSwitchPersists() {
        Activity settings = openSettings();
        // The starting flag is read rather than assumed, so the test holds whatever default the
        // store has.
        boolean before = StorageManager.getInstance().getMmkvStore().readBool("setting_person_recommend");
        ImageView toggle = settings.findViewById(R.id.im_switch);
        // getCreatedFromResId gives the resource the switch image was built from; switchRes maps
        // the flag to the on or off mipmap.
        assertEquals(switchRes(before), shadowOf(toggle.getDrawable()).getCreatedFromResId());

        tap(toggle);
        assertEquals(!before, StorageManager.getInstance().getMmkvStore().readBool("setting_person_recommend"));

        // A second SettingActivity built from the same intent must read the flipped flag when it
        // is created, which shows the value outlived the first page.
        Activity again = Robolectric.buildActivity(SettingActivity.class, settings.getIntent()).setup().get();
        ImageView shown = again.findViewById(R.id.im_switch);
        assertEquals(switchRes(!before), shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /**
     * The mine tab's settings row opens the settings detail, whose switch row opens the permission
     * page: each switch shows the system grant, and a tap opens the system settings.
     */
    @Test
    public void permissionPageShowsGrants() {
        // Grants are set on the application shadow before the main screen opens, so the permission
        // page reads camera as granted and both location permissions as denied.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(driver.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMain(true);
        MineFragment mine = openMineTab(main);
        tap(row(mine.getView(), "设置"));
        Activity detail = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(detail instanceof SettingDetailActivity);
        tap(row(detail, "系统权限管理"));
        Activity page = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(page instanceof PolicySwitchActivity);

        ImageView camera = page.findViewById(R.id.im_camera);
        assertEquals(R.mipmap.setting_on, shadowOf(camera.getDrawable()).getCreatedFromResId());
        ImageView location = page.findViewById(R.id.im_loc);
        // With both location permissions denied, the location switch shows off.
        assertEquals(R.mipmap.setting_off, shadowOf(location.getDrawable()).getCreatedFromResId());

        tap(camera);
        // Tapping a switch does not flip it in place. It starts the system's app-details settings
        // screen, where the user changes the grant.
        Intent system = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
    }

    /** The message settings route shows whether notifications are on and opens their system page. */
    @Test
    public void pushSettingShowsNotificationState() {
        openMain(true);
        // Notifications are turned off in the shadow notification manager, so the page shows the
        // not-enabled row that the test taps next.
        shadowOf((android.app.NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // The push settings page is reached here only through its route; the navigation records a
        // start that launchNext turns into the activity.
        app.router2.Router.getInstance().buildPostcard("/setting/message").navigation();
        Activity page = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(page instanceof PushSettingActivity);
        tap(row(page, "未开启"));
        Intent system = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
    }

    /** A photo taken on the settings page is uploaded and becomes the account's head image on the server. */
    @Test
    public void avatarPhotoIsUploadedAsHeadImage() throws Exception {
        SettingActivity settings = (SettingActivity) openSettings();
        // Waiting for the nickname makes sure the profile has loaded before the photo arrives.
        assertTrue(driver.idleUntil(() -> StartDriver.visibleTexts(settings.getWindow().getDecorView()).contains("小王"),
                Duration.ofSeconds(10)));
        // A tiny file in the app's cache dir stands as the photo; only its path is handed over, as
        // the photo library reports a picture.
        java.io.File photo = new java.io.File(driver.app.getCacheDir(), "head.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        java.util.ArrayList<TImage> images = new java.util.ArrayList<>();
        images.add(TImage.of(photo.getPath(), TImage.FromType.CAMERA));

        // takeSuccess is the photo library's success callback, and calling it directly skips the
        // camera and goes straight to the upload.
        settings.takeSuccess(TResult.of(images));
        JsonObject user = ReplacementServer.store().userByMobile(PHONE);
        // user is the live store object, so the lambda sees the server's change; the wait ends
        // once headImgUrl is non-empty.
        assertTrue(driver.idleUntil(() -> !user.get("headImgUrl").getAsString().isEmpty(), Duration.ofSeconds(10)));
        // The upload must change only the head image and leave the nickname as logIn set it.
        assertEquals("小王", user.get("nickname").getAsString());
    }

    /** The collection-list row opens the list of collected personal data; an entry opens its details. */
    @Test
    public void infoCollectionListOpensDetail() {
        Activity settings = openSettings();
        tap(row(settings, "个人信息收集清单"));
        Activity list = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(list instanceof SDCUserCollectInfoActivity);
        // The list entries arrive by request, so the test waits for the entry's text before
        // tapping it.
        assertTrue(driver.idleUntil(() -> find(list.getWindow().getDecorView(), "基本信息") != null, Duration.ofSeconds(10)));

        tap(row(list, "基本信息"));
        Activity detail = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(detail instanceof SDCUserCollectInfoDetailActivity);
        assertTrue(driver.idleUntil(() -> find(detail.getWindow().getDecorView(), "手机号") != null, Duration.ofSeconds(10)));
    }

    /** The version row says the app is current against the same or an older version, and offers a newer one. */
    @Test
    public void versionCheckOffersNewerVersionOnly() throws InterruptedException {
        Activity settings = openSettings();
        String installed = app.util.VersionUtils.getVersionName();
        JsonObject update = ReplacementServer.store().seed.getAsJsonObject("update");
        // Both the installed version and an older one must give the up-to-date toast and no
        // dialog.
        for (String version : new String[] {installed, "0.9.0"}) {
            update.addProperty("version", version);
            // Without the reset, the previous round's toast would satisfy the wait at once.
            ShadowToast.reset();
            Thread.sleep(700); // the row ignores a second tap within 600 ms (wall clock)
            tap(row(settings, "检查更新"));
            assertTrue(version, driver.idleUntil(() -> "已是最新版本".equals(latestToast()), Duration.ofSeconds(10)));
            assertFalse(driver.showingDialog() instanceof AlertDialog);
        }

        // A version far above the installed one must bring up the update dialog with its
        // update-now button.
        update.addProperty("version", "99.0.0");
        Thread.sleep(700); // the row ignores a second tap within 600 ms (wall clock)
        tap(row(settings, "检查更新"));
        assertTrue(driver.idleUntil(() -> driver.showingDialog() instanceof AlertDialog, Duration.ofSeconds(10)));
        assertTrue(StartDriver.visibleTexts(driver.showingDialog().getWindow().getDecorView()).contains("立即更新"));
    }

    /** The mine tab's about-us and WeChat rows open their pages. */
    @Test
    public void mineRowsOpenTheirPages() {
        MineFragment mine = openMineTab(openMain(true));
        tap(row(mine.getView(), "关于我们"));
        Activity about = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(about instanceof AboutUsActivity);
        // The about page shows the installed version name after the "版本 v" prefix.
        assertTrue(StartDriver.visibleTexts(about.getWindow().getDecorView())
                .contains("版本 v" + app.util.VersionUtils.getVersionName()));

        tap(row(mine.getView(), "关注公众号"));
        assertTrue(driver.launchNext(Duration.ofSeconds(5)) instanceof ConcernActivity);
    }

    /** The invite card's share button opens the share sheet. */
    @Test
    public void inviteShareOpensShareSheet() {
        MineFragment mine = openMineTab(openMain(true));
        tap(mine.getView().findViewById(R.id.v_share));
        // The share button opens a dialog, not an activity, so the showing dialog is checked.
        assertTrue(driver.showingDialog() instanceof com.fendetor.aixinchou.share.ShareBottomDialog);
    }

    /** Logging out from settings clears the user; back on the main screen the mine tab is logged out. */
    @Test
    public void logoutReturnsToLoggedOutMineTab() throws InterruptedException {
        Activity settings = openSettings();
        // The main screen is taken before logout, while settings is still on top of it.
        MainActivity main = mainController.get();
        tap(row(settings, "退出登录"));
        // Logout finishes the settings page within the tap itself, with no waiting.
        assertTrue(settings.isFinishing());
        assertFalse(SDLoginUserManager.getInstance().isLogin());

        // Pausing and resuming the main screen stands for coming back to it after settings, and
        // the idle lets the mine tab update to the logged-out state.
        mainController.pause().resume();
        driver.idle(Duration.ofMillis(500));
        assertEquals("未登录", name(mineFragment(main)));
        Thread.sleep(700); // the tab ignores a second tap within 600 ms (wall clock)
        tap(main.findViewById(R.id.ll_mine));
        assertLoginOpened();
    }

    // ---- driving helpers

    private void assertLoginOpened() {
        // Waits up to 5 s for the next recorded activity start.
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull("a login page opens", next);
        // Matches by class-name prefix, so any activity in the login package whose name starts
        // with AccountLogin passes.
        assertTrue(next.getComponent().getClassName(),
                next.getComponent().getClassName().startsWith(AccountLoginActivity.class.getPackage().getName() + ".AccountLogin"));
    }

    /**
     * Starts the app as on a later run (agreement and the current privacy version accepted, guide
     * seen) and returns the main screen.
     */
    private MainActivity openMain(boolean loggedIn) {
        // The agreement, the guide flag and the accepted privacy version are written before
        // onCreate runs again, so the app's start-up reads them and the splash goes straight to
        // the main screen.
        driver.storeAgreement();
        driver.prefs("guide").edit().putBoolean("guide_shown", true).commit();
        driver.prefs("privacy_agreement").edit().putString("app_privacy_policy_version", "20230609").commit();
        driver.app.onCreate();
        if (loggedIn) {
            // Logging in before the splash starts means the app starts with the session already
            // saved.
            logIn();
        }
        Activity splash = driver.launch(driver.launcherIntent());
        // Allows the splash up to 60 s to start the main screen.
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(driver.describe(splash), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume; the controller is kept so later steps can pause and
        // resume the main screen.
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Lets the tabs' fragments and their first requests settle.
        driver.idle(Duration.ofMillis(500));
        return mainController.get();
    }

    /** A registered user with a nickname, logged in as a successful login leaves it. */
    private void logIn() {
        JsonObject user = ReplacementServer.store().newUser(PHONE);
        user.addProperty("nickname", "小王");
        JsonObject answer = ReplacementServer.store().login(user);
        // The server's login answer is turned into a UserInfo and saved through LoginHelper, the
        // same saving step a real login takes, without going through the login screens.
        LoginHelper.saveUserInfo(new Gson().fromJson(answer, UserInfo.class));
    }

    private MineFragment openMineTab(MainActivity main) {
        tap(main.findViewById(R.id.ll_mine));
        driver.idle(Duration.ofMillis(300));
        // The mine tab is page 1 of the main pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        return mineFragment(main);
    }

    /** Logged in, the mine tab's header opens the settings page with the loaded profile. */
    private Activity openSettings() {
        MainActivity main = openMain(true);
        MineFragment mine = openMineTab(main);
        assertTrue(driver.idleUntil(() -> "小王".equals(name(mine)), Duration.ofSeconds(10)));
        tap(mine.getView().findViewById(R.id.rl_head));
        return driver.launchNext(Duration.ofSeconds(5));
    }

    private static MineFragment mineFragment(MainActivity main) {
        // Searches the added fragments; if none is a MineFragment, the AssertionError reports a
        // test failure instead of a null pointer.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("the mine tab is not added");
    }

    private static String name(MineFragment mine) {
        return ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    private static View row(Activity activity, String title) {
        return row(activity.getWindow().getDecorView(), title);
    }

    /** The text view that shows the row's title; a tap on it reaches the row. */
    private static View row(View root, String title) {
        // On a miss, the error lists the visible texts under root, which shows what the screen
        // held instead.
        View text = find(root, title);
        if (text == null) {
            throw new AssertionError("no row " + title + " in " + StartDriver.visibleTexts(root));
        }
        return text;
    }

    /**
     * Maps the stored flag to the mipmap the switch image must come from.
     */
    private static int switchRes(boolean on) {
        return on ? R.mipmap.setting_on : R.mipmap.setting_off;
    }

}
