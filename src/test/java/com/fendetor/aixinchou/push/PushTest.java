/*
 * Feeds push payloads to the receiving service the way the push SDK would, reads the posted
 * notifications back from the shadow NotificationManager, and fires their content intents to
 * follow where a click leads. setUp prepares a returning launch so that the splash goes straight
 * to the main screen. tearDown sets the static MainActivity.isActive back to false, so the next
 * test starts with it cleared.
 */
package com.fendetor.aixinchou.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fendetor.aixinchou.AppTest;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.splash.SplashActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.zenvotia.module.gtpush.service.GtReciveMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;


/**
 * Receiving and opening a push: a pass-through payload handed to the Getui receiving service shows
 * a notification, and its click opens the page the push names, with the app running and from the
 * splash when it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    /**
     * The page address carried in the payloads; a click must pass it on unchanged as the
     * key_web_view_url extra.
     */
    private static final String URL = "https://h5.charity-platform.example/progress/7";

    @Before
    @Override
    public void setUp() {
        super.setUp();
        // The agreement, guide flag and accepted privacy version are stored before onCreate, so
        // the app's start-up reads them and shows no first-run prompts.
        driver.storeAgreement();
        driver.app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("guide_shown", true).commit();
        driver.app.getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE).edit()
                .putString("app_privacy_policy_version", "20230609").commit();
        driver.app.onCreate();
    }

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        MainActivity.isActive = false;
    }

    /** App running: the push shows as a notification whose click opens the push's page. */
    @Test
    public void pushNotificationOpensPageWhileAppRuns() throws Exception {
        // The main screen must be running first, so the click opens the page directly.
        openMain();
        Notification notification = receive("{\"msgId\":\"p1\",\"title\":\"筹款进展\",\"content\":\"您的筹款有新进展\",\"url\":\"" + URL + "\"}");
        assertEquals("筹款进展", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的筹款有新进展", notification.extras.getString(Notification.EXTRA_TEXT));

        // send() fires the pending intent as a tap on the notification would, and the start it
        // causes is recorded for awaitStartedActivity.
        notification.contentIntent.send();
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(page);
        assertEquals(SdChouWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URL, page.getStringExtra("key_web_view_url"));
    }

    /** App not running: the click starts the app at the splash, which opens the page via the main screen. */
    @Test
    public void pushNotificationOpensPageThroughSplash() throws Exception {
        Notification notification = receive("{\"msgId\":\"p2\",\"title\":\"筹款进展\",\"content\":\"有新进展\",\"url\":\"" + URL + "\"}");
        // With no main screen built in this test, the click starts the splash instead.
        notification.contentIntent.send();
        Intent splash = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Launching the recorded splash intent makes the splash go on to the main screen.
        driver.launch(splash);
        Intent main = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Building the main screen from the splash's intent makes it start the push's page next.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent page = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(page);
        assertEquals(SdChouWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URL, page.getStringExtra("key_web_view_url"));
    }

    /** A payload with nothing to show (no title, no content) posts no notification. */
    @Test
    public void emptyPayloadShowsNothing() throws Exception {
        // Uses deliver rather than receive, because receive asserts that a notification appears.
        deliver("{\"msgId\":\"p3\",\"url\":\"" + URL + "\"}");
        driver.idle(Duration.ofMillis(500));
        // A real-time pause on top of the idle gives any late posting a chance before the list is
        // checked as empty.
        Thread.sleep(300);
        assertTrue(notifications().isEmpty());
    }

    private void openMain() {
        Activity splash = driver.launch(driver.launcherIntent());
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(driver.describe(splash), next);
        Robolectric.buildActivity(MainActivity.class, next).setup();
        driver.idle(Duration.ofMillis(500));
    }

    /** Hands the payload to the receiving service as the Getui SDK does, and waits for the notification. */
    private Notification receive(String payload) {
        deliver(payload);
        // Waits up to 5 s for a notification and returns the first one posted.
        assertTrue(driver.idleUntil(() -> !notifications().isEmpty(), Duration.ofSeconds(5)));
        return notifications().get(0);
    }

    private void deliver(String payload) {
        Intent intent = new Intent(driver.app, GtReciveMessageService.class)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        // create() then startCommand(0, 1) runs the service's onStartCommand once, with flags 0
        // and start id 1.
        Robolectric.buildService(GtReciveMessageService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far in this test.
        return shadowOf(nm).getAllNotifications();
    }
}
