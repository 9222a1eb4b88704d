/*
 * Drives the one-question guide under Robolectric. setUp starts the SDKs and marks the app as
 * already launched. Each test opens the guide through the router and answers it with answer(),
 * which picks an option, waits for the experiment value and taps Next. The test then checks which
 * activity the driver saw start and what GuideManager stored. tearDown clears the launch state on
 * the shared SplashGate singleton before the base teardown, so no later test starts as launched.
 */
package com.fendetor.aixinchou.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.GuideManager;
import app.router2.Router;

import com.fendetor.aixinchou.AppTest;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.sdhawkeye.Hawkeyer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The one-question guide (/main/question_guide): the picked answer is saved as the user label, and
 * the server's Hawkeye value enterLoginAndroid (the answers that lead on, "1" in the seed) decides
 * whether Next opens the login page of the guide flow or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionGuideTest extends AppTest {

    @Before
    @Override
    public void setUp() {
        // The base setup runs first because the next line already uses driver.app.
        super.setUp();
        ((MainApplication) driver.app).initSdks(driver.app);
        // The app has been launched (the splash ran), so pages are not sent back to the splash.
        SplashGate.getInstance().setLaunchState(1);
    }

    @After
    @Override
    public void tearDown() {
        // SplashGate is a process-wide singleton, so the launched state set in setUp would
        // otherwise leak into the next test.
        SplashGate.getInstance().setLaunchState(0);
        super.tearDown();
    }

    @Test
    public void listedAnswerOpensLogin() throws Exception {
        // Index 0 is the first option, and it is stored as "1": the saved label is one higher than
        // the child index.
        Activity guide = answer(0);

        // Under the seed's value that answer leads on, so the next started activity is the login
        // page, flagged as coming from the guide.
        Activity login = driver.launchNext(Duration.ofSeconds(20));
        assertTrue(login instanceof AccountLoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("from_guide", false));
        assertEquals("1", GuideManager.getQuestionItem());
        assertTrue(GuideManager.isGuideShown());
        // The guide closes itself once it has navigated away.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void otherAnswerOpensMain() throws Exception {
        // Index 2 is stored as "3", which the seed does not list as leading on, so Next goes to
        // the main screen.
        answer(2);

        assertTrue(driver.launchNext(Duration.ofSeconds(20)) instanceof MainActivity);
        assertEquals("3", GuideManager.getQuestionItem());
    }

    /** Opens the guide, picks the option at the index (only that one shows selected) and taps Next. */
    private Activity answer(int index) throws Exception {
        // Navigation only starts the activity; launchNext picks up the started intent and builds
        // the guide activity from it.
        Router.getInstance().buildPostcard("/main/question_guide").navigation();
        Activity guide = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(guide instanceof QuestionGuideActivity);
        LinearLayout options = guide.findViewById(R.id.option_root_ll);
        TextView next = guide.findViewById(R.id.next_tv);
        assertEquals(3, options.getChildCount());
        // Before a pick, Next is disabled.
        assertFalse("Next waits for an answer", next.isEnabled());

        View option = options.getChildAt(index);
        StartDriver.tap(option);
        assertTrue(option.isSelected());
        // Picks a different option to compare against: 1 when index is 0, otherwise 0, so the two
        // are never the same child.
        assertFalse(options.getChildAt(index == 0 ? 1 : 0).isSelected());
        assertTrue(next.isEnabled());
        // The experiments the app asked for at start have arrived (the user took time to answer), and
        // SafeClickListener takes one tap per 600 ms.
        assertTrue(driver.idleUntil(() -> Hawkeyer.getData("enterLoginAndroid") != null, Duration.ofSeconds(20)));
        // 700 ms is 100 ms over the tap window, so the tap on Next is not dropped as a repeat of
        // the option tap.
        Thread.sleep(700);
        StartDriver.tap(next);
        // Returned so the caller can check that the guide is finishing.
        return guide;
    }
}
