/*
 * Drives the app's start from the launcher intent under Robolectric through StartDriver, and
 * checks two paths that both end on the main screen's home tab. The replacement server starts once
 * for the class, so remote flags, the privacy version and the splash ad come from it. Each test
 * gets a new driver, and tearDown resets the process statics afterwards. The first-run path goes
 * from the agreement dialog to the guide, then login, then main. The stored-agreement path goes
 * through the privacy re-consent dialog and the splash ad's skip to main; assertHomeTab checks
 * both endings the same way.
 */
package com.fendetor.aixinchou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendetor.aixinchou.dialog.privacyagreement.SdChouPrivacyagreementDialog;
import com.fendetor.aixinchou.guide.GuideActivity;
import com.fendetor.aixinchou.home.HomeFragment;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.splash.SplashActivity;
import com.fendetor.aixinchou.splash.SplashAgreeDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;

import server.ReplacementServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/**
 * The start of the app from the manifest's launcher, with the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's servers are replaced by the loopback server of stubs/server. */
    @BeforeClass
    public static void startServer() {
        // Runs once, before any test builds its driver, so the Application each driver makes
        // already reaches the loopback server.
        ReplacementServer.start();
    }

    private StartDriver driver;

    @Before
    public void setUp() {
        // A new driver for every test; the test reaches the Application only through driver.app.
        driver = new StartDriver();
    }

    @After
    public void tearDown() {
        // Runs after every test, so state one test leaves in statics is gone before the next
        // test's Application starts.
        StartDriver.resetProcessStatics();
    }

    /**
     * First run: the agreement dialog is accepted with its OK button; the splash then opens the
     * guide, whose login button opens the login page of the guide flow, and skipping it opens the
     * main screen on the home tab.
     */
    @Test
    public void firstRunAgreementAcceptedLeadsToHomeTab() {
        Activity splash = driver.launch(driver.launcherIntent());
        assertTrue(splash instanceof SplashActivity);

        Dialog agree = driver.showingDialog();
        assertTrue("the agreement dialog shows on the first run", agree instanceof SplashAgreeDialog);
        // One tap must do three things, which the next lines check: close the dialog, store
        // "agree" in the "cache" preferences, and set the static MainApplication.sAgreedPrivacy.
        StartDriver.tap(agree.findViewById(R.id.tv_ok));
        assertFalse(agree.isShowing());
        assertTrue(prefs("cache").getBoolean("agree", false));
        assertTrue(MainApplication.sAgreedPrivacy);

        // Allows up to 60 seconds for the splash to start its next activity; by then the splash
        // itself must be finishing.
        Activity guide = driver.launchNext(Duration.ofSeconds(60));
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());

        StartDriver.tap(guide.findViewById(R.id.tv_login));
        Activity login = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(login instanceof AccountLoginActivity);

        // The skip area of the guide flow's login page; its "跳过" label shows once the remote flag
        // forceLoginAndroid arrives, which needs the replacement server.
        StartDriver.tap(login.findViewById(R.id.navigation_right_tv));
        // The skip on the guide's login page goes straight to the main screen, with no login.
        Activity main = driver.launchNext(Duration.ofSeconds(5));
        assertHomeTab(main);
    }

    /**
     * Agreement stored (and the guide seen) on an earlier run: no agreement dialog; the privacy
     * version is checked, the splash ad shows, and its skip opens the main screen on the home tab.
     */
    @Test
    public void storedAgreementChecksPrivacyVersionThenOpensMain() throws InterruptedException {
        // Seeds the preferences as an earlier run would leave them; guide_shown keeps the splash
        // from routing to the guide again.
        driver.storeAgreement();
        prefs("guide").edit().putBoolean("guide_shown", true).commit();
        // The app starts again with the agreement stored.
        driver.app.onCreate();
        // onCreate must read the stored agreement back into the static flag before any activity
        // starts.
        assertTrue(MainApplication.sAgreedPrivacy);

        Activity splash = driver.launch(driver.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        // showingDialog may return another dialog or none; either way the instanceof check is
        // false.
        assertFalse("no agreement dialog once agreed", driver.showingDialog() instanceof SplashAgreeDialog);

        // The server's privacy version is newer than the stored one: the re-consent dialog shows,
        // and "I know" stores the version and goes on.
        assertTrue(driver.idleUntil(() -> driver.showingDialog() instanceof SdChouPrivacyagreementDialog,
                Duration.ofSeconds(10)));
        StartDriver.tap(driver.showingDialog().findViewById(R.id.tv_i_know));
        // The stored version must now equal the one the server sent, so the re-consent dialog will
        // not show again.
        assertEquals("20230609", prefs("privacy_agreement").getString("app_privacy_policy_version", ""));

        // The ad comes within the splash's 3 s (virtual time stands still while it loads); its
        // skip, over the ad, leaves the splash before the countdown ends.
        View skip = splash.findViewById(R.id.ll_jump);
        // Polls at most 200 times with 50 ms of real sleep each, about 10 s of wall time. The ad
        // loads in real time, while idle(Duration.ZERO) only runs pending tasks without moving the
        // virtual clock. If the skip never shows, the loop still ends and the tap is tried anyway.
        for (int i = 0; i < 200 && !skip.isShown(); i++) {
            driver.idle(Duration.ZERO);
            Thread.sleep(50);
        }
        StartDriver.tap(skip);
        // Only 100 ms of virtual time is allowed, far short of the 3 s countdown, so the main
        // screen must come from the skip tap.
        Activity main = driver.launchNext(Duration.ofMillis(100));
        assertHomeTab(main);
    }

    /**
     * Checks that the pager has two pages and sits on page 0, and that a HomeFragment is added,
     * resumed and visible.
     */
    private void assertHomeTab(Activity main) {
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertNotNull(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        Fragment home = null;
        // If more than one HomeFragment is added, the last one in the list is the one checked.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f;
            }
        }
        assertNotNull("the home tab is added", home);
        assertTrue(home.isResumed());
        assertTrue(home.getView().isShown());
    }

    /**
     * Opens the named preferences file of the driver's Application in private mode, the same file
     * the app itself reads.
     */
    private SharedPreferences prefs(String name) {
        return driver.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
