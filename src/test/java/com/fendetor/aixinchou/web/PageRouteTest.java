/*
 * Drives the logged-in app from its launcher into its raise web pages and plays the page's
 * JavaScript bridge call by hand. It checks that an app route posted through router.navigateTo
 * starts the matching native activity, with the route's query passed as extras. The shared
 * navigateTo helper builds the bridge message and posts it to the interface registered on the
 * page's WebView. It then idles the driver so the handler's main-thread work runs before the
 * caller looks for a started activity.
 */
package com.fendetor.aixinchou.web;

import static com.fendetor.aixinchou.StartDriver.clickLater;
import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.raiselist.RaiseInfoListActivity;
import com.fendetor.aixinchou.raiselist.RaiseListTest;
import com.fendetor.aixinchou.withdraw.WithDrawSureActivity;
import com.google.gson.JsonObject;
import com.zenvotia.jsbirdge.channel.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The H5 pages the app opens for raising reach its native screens: the page's router.navigateTo
 * with an app route (scheme://host/path?query) opens /host/path through the app's router.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouteTest extends UserAppTest {

    /**
     * From the launcher, logged in: the raise tab's page opens the native raise with the route's
     * query; my raises' page opens the native list, and from it the withdraw of a raising case.
     */
    @Test
    public void pagesOpenNativeRaiseAndRaiseList() {
        // The user and the case are set up before startApp, so both the main screen and the later
        // list see them.
        JsonObject user = RaiseListTest.logIn(driver);
        RaiseListTest.newCase(user, "raising", "妈妈的手术费");
        MainActivity main = RaiseListTest.startApp(driver);

        tap(main.findViewById(R.id.ll_raise));
        // Tapping the raise tab starts the web page, which launchNext brings up within five
        // seconds.
        SdChouWebActivity raisePage = (SdChouWebActivity) driver.launchNext(Duration.ofSeconds(5));
        navigateTo(driver, raisePage, "aixinchou://raise/entrance?channel=h5_launch");
        // The route's query must arrive on the raise activity's intent as a string extra of the
        // same name, so channel=h5_launch becomes the extra channel with value h5_launch.
        Intent raise = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(RaiseActivity2.class.getName(), raise.getComponent().getClassName());
        assertEquals("h5_launch", raise.getStringExtra("channel"));

        // The mine tab is clicked through clickLater. The test then idles for up to ten seconds
        // until the entry text is found anywhere in the window's decor view, and only then taps
        // it.
        clickLater(main.findViewById(R.id.ll_mine));
        driver.idleUntil(() -> find(main.getWindow().getDecorView(), "我的筹款") != null, Duration.ofSeconds(10));
        tap(find(main.getWindow().getDecorView(), "我的筹款"));
        SdChouWebActivity minePage = (SdChouWebActivity) driver.launchNext(Duration.ofSeconds(5));
        // The mine page is identified by the url extra it was started with, whose path must end in
        // /mine/raise.
        assertTrue(minePage.getIntent().getStringExtra("key_web_view_url").endsWith("/mine/raise"));
        navigateTo(driver, minePage, "aixinchou://raise/list");
        // Unlike the raise route, this route's activity is launched, so its views exist and can be
        // searched.
        Activity list = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(list instanceof RaiseInfoListActivity);
        // The list fills in after the looper runs, so the test waits up to twenty seconds for the
        // case title to show.
        assertTrue(driver.idleUntil(() -> find(list.getWindow().getDecorView(), "妈妈的手术费") != null, Duration.ofSeconds(20)));
        // The materials view of that case's row starts the withdraw screen. Only the started
        // intent is checked; that activity is not launched.
        tap(RaiseListTest.item(list, "妈妈的手术费").findViewById(R.id.tv_materials));
        Intent withdraw = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(WithDrawSureActivity.class.getName(), withdraw.getComponent().getClassName());
    }

    /** What the page's JavaScript does: window.SDNativeBridge.postMessage of a router.navigateTo call. */
    public static void navigateTo(StartDriver driver, SdChouWebActivity page, String routeUrl) {
        // The bridge is found under the name the activity registers on its WebView. routeUrl is
        // spliced into the JSON by concatenation, so it must not hold quotes or backslashes or the
        // message stops being valid JSON.
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("SDNativeBridge");
        assertNotNull("SDNativeBridge registered", bridge);
        bridge.postMessage("{\"id\":\"router.navigateTo\",\"from\":\"0\",\"params\":{\"module\":\"router\","
                + "\"method\":\"navigateTo\",\"data\":{\"routeUrl\":\"" + routeUrl + "\"}}}");
        // A short idle lets the handler run on the main looper before the caller checks for a
        // started activity.
        driver.idle(Duration.ofMillis(100));
    }
}
