package com.fendetor.aixinchou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ReplacementServer;
import utils.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StartDriver driver;
    private ActivityController<MainActivity> mainController;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        ReplacementServer.reset();
        driver = new StartDriver();
    }

    @After
    public void tearDown() {
        StartDriver.resetProcessStatics();
    }

    @Test
    public void dump() {
        MainActivity main = openMain();
        driver.idleUntil(() -> false, Duration.ofSeconds(5));
        HomeFragment home = homeFragment(main);
        System.out.println("HOME: " + StartDriver.visibleTexts(home.getView()));
        try { System.out.println("CASES: " + app.ad.ServiceManager.getCoreService().getCases().blockingFirst()); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { System.out.println("IP: " + app.ad.ServiceManager.getCoreService().getIpAddress().blockingFirst()); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { System.out.println("AD: " + app.ad.ServiceManager.getPageService().loadAd(AppHelper.buildAdParams("posad15671313244804160")).blockingFirst().data); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("DIALOG: " + driver.showingDialog());
        System.out.println("STORE: " + ReplacementServer.store().records);
    }

    private MainActivity openMain() {
        prefs("cache").edit().putBoolean("agree", true)
                .putString("agreedAppVersion", AppHelper.getAppVersionName(driver.app)).commit();
        prefs("guide").edit().putBoolean("guide_shown", true).commit();
        prefs("privacy_agreement").edit().putString("app_privacy_policy_version", "20230609").commit();
        driver.app.onCreate();
        driver.launch(driver.launcherIntent());
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        driver.idle(Duration.ofMillis(500));
        return mainController.get();
    }

    private static HomeFragment homeFragment(MainActivity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("the home tab is not added");
    }

    private android.content.SharedPreferences prefs(String name) {
        return driver.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
