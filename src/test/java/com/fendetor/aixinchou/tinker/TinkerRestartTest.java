/*
 * Checks that the app restarts into a Tinker patch that is installed but not yet loaded. The
 * restart happens when the screen-off broadcast arrives while the main page is stopped in the
 * background: an alarm is scheduled for the splash screen and the process is killed. Each test
 * writes Tinker's patch.info with a loaded ("old") and an installed ("new") version, moves
 * MainActivity through its lifecycle, then sends ACTION_SCREEN_OFF. It checks the shadow alarm
 * manager and the shadow process for the outcome; a waiting patch exists only when the two
 * versions differ.
 */
package com.fendetor.aixinchou.tinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.fendetor.aixinchou.AppTest;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.mine.InviteActivity;
import com.fendetor.aixinchou.splash.SplashActivity;
import com.zenvotia.base.activity.SplashGate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


/**
 * The restart into a Tinker patch that waits (installed, not yet loaded): when the screen goes off
 * while the app sits in the background at the main page, the splash is scheduled and the process
 * ends; otherwise nothing happens.
 */
@RunWith(RobolectricTestRunner.class)
public class TinkerRestartTest extends AppTest {

    @Before
    @Override
    public void setUp() {
        super.setUp();
        // Clears kill records from earlier tests so that wasKilled reflects only this test.
        ShadowProcess.clearKilledProcesses();
        // Launch state 1 treats the app as started through the splash screen.
        SplashGate.getInstance().setLaunchState(1);
    }

    @Test
    public void screenOffInBackgroundAtMainPageRestartsIntoWaitingPatch() throws Exception {
        // An empty loaded version and a set installed version mean a patch is waiting.
        writePatchInfo("", "4f1c2a");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        driver.idle(Duration.ofMillis(500));
        // Stopping the main page puts the app in the background while MainActivity is still the
        // last page.
        main.pause().stop();

        screenOff();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm's PendingIntent relaunches SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** No restart without a waiting patch, while the main page is in front, or away from it. */
    @Test
    public void staysWithoutWaitingPatchOrOffTheLaunchPage() throws Exception {
        // Three cases run in order on the same main-page controller, each checked after one
        // screen-off.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        driver.idle(Duration.ofMillis(500));
        // Equal versions: nothing waits, so there is no restart even in the background.
        writePatchInfo("4f1c2a", "4f1c2a");
        main.pause().stop();
        screenOff();
        assertStillRunning();

        // A patch now waits, but the main page is resumed in front.
        writePatchInfo("4f1c2a", "9b07d3");
        main.start().resume();
        screenOff();
        assertStillRunning();

        // The main page is stopped and another page becomes the last one seen before the
        // background.
        main.pause().stop();
        ActivityController<InviteActivity> other = Robolectric.buildActivity(InviteActivity.class).setup();
        driver.idle(Duration.ofMillis(500));
        other.pause().stop();
        screenOff();
        assertStillRunning();
    }

    private void screenOff() {
        // The broadcast goes through the application context; the idle lets receivers and their
        // posted work run.
        driver.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        driver.idle(Duration.ofMillis(100));
    }

    private void assertStillRunning() {
        // Neither an alarm nor a kill may have happened.
        assertNull(alarms().getNextScheduledAlarm());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) driver.app.getSystemService(Context.ALARM_SERVICE));
    }

    /** What Tinker's installer leaves: the loaded version ("old") and the installed one ("new"). */
    private void writePatchInfo(String loaded, String installed) throws Exception {
        // Writes under the app's data directory in "tinker"; the directory is created if missing.
        File dir = new File(driver.app.getApplicationInfo().dataDir, "tinker");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "patch.info"))) {
            // Line format "old=<loaded>" and "new=<installed>", UTF-8, replacing any earlier file.
            out.write(("old=" + loaded + "\nnew=" + installed + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }
}
