/*
 * A single test drives the app through StartDriver. It launches the launcher Intent and accepts
 * the agreement dialog if one shows. It then loops: it waits for the next started Intent and
 * launches it, or, when none comes, taps the screen's forward button. Every screen reached is
 * printed and captured by show. The loop ends at MainActivity, after six steps, or when no forward
 * button is shown.
 */
package com.fendetor.aixinchou;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.splash.SplashAgreeDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import server.ReplacementServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as Android does and walks it to the main screen: the manifest's Application,
 * the launcher activity, the first-run agreement accepted, then every screen the app opens on the
 * way (the guide and its login page are passed with their own buttons) until the main screen.
 * Each screen is printed (activity and visible texts) and drawn to target/start/NN-Name.png.
 *
 * Run with: mvn -B test -Dtest=StartApp
 * (a run, not a test: the regular test run does not pick this class up.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The app's servers are replaced by the loopback server of stubs/server. */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    private final File outDir = new File("target/start");
    /**
     * Running counter for the file names, so the shots are numbered 01, 02 and so on in the order
     * taken.
     */
    private int shot;

    @After
    public void tearDown() {
        StartDriver.resetProcessStatics();
    }

    @Test
    public void start() throws Exception {
        StartDriver driver = new StartDriver();
        Activity activity = driver.launch(driver.launcherIntent());
        show(driver, activity);

        // The agreement only shows on a first run; otherwise the walk starts directly.
        Dialog agree = driver.showingDialog();
        if (agree instanceof SplashAgreeDialog) {
            System.out.println("  -> tapping the agreement's OK");
            StartDriver.tap(agree.findViewById(R.id.tv_ok));
            // A short idle lets the click's follow-up work run before the screen is captured
            // again.
            driver.idle(Duration.ofMillis(100));
            show(driver, activity);
        }

        // Follows the screens the app opens; on a screen that waits for the user, taps the button
        // that moves on (guide: login; guide login page: skip).
        for (int step = 0; step < 6 && !(activity instanceof MainActivity); step++) {
            android.content.Intent next = driver.awaitStartedActivity(Duration.ofSeconds(10));
            if (next == null) {
                // No activity started within 10 seconds, so the current screen needs a tap to move
                // on.
                View button = forward(activity);
                if (button == null) {
                    System.out.println("stopped on " + activity.getClass().getName()
                            + ": nothing on screen moves on without the app's servers (the login page shows"
                            + " its skip button once the remote flag forceLoginAndroid arrives)");
                    break;
                }
                System.out.println("  -> tapping " + activity.getResources().getResourceEntryName(button.getId()));
                StartDriver.tap(button);
                // After a tap the loop waits again for the activity the tap starts; the tap itself
                // uses up one of the six steps.
                continue;
            }
            // The previous activity stays created; only the new one is printed and captured.
            activity = driver.launch(next);
            show(driver, activity);
        }
        // One more second lets late content of the last screen, such as images or dialogs, appear
        // before the final shot.
        driver.idle(Duration.ofSeconds(1));
        show(driver, activity);
        System.out.println(activity instanceof MainActivity ? "reached the main screen" : "did not reach the main screen");
    }

    private View forward(Activity activity) {
        if (activity instanceof com.fendetor.aixinchou.guide.GuideActivity) {
            View login = activity.findViewById(R.id.tv_login);
            // The button only counts while it is shown; a hidden one stops the walk.
            return login != null && login.isShown() ? login : null;
        }
        // Any other screen is expected to carry the right-hand navigation text as its skip button.
        View skip = activity.findViewById(R.id.navigation_right_tv);
        return skip != null && skip.isShown() ? skip : null;
    }

    private void show(StartDriver driver, Activity activity) throws Exception {
        System.out.println(driver.describe(activity));
        // Names the file from the running shot number and the activity's simple name, e.g.
        // 03-GuideActivity.png.
        File png = new File(outDir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        driver.screenshot(activity, png);
        System.out.println("  png: " + png.getPath());
    }
}
