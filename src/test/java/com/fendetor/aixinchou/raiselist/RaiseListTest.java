/*
 * Robolectric tests that drive the app from its launcher to the raise list route, against a
 * replacement server whose store each test fills before the list is opened. setUp logs a user in
 * through logIn, a test seeds cases and drafts for that user's userId with newCase or the store's
 * maps, and openList then runs startApp and navigates to the list. Rows are found through item,
 * buttons are tapped, and the outcome is read back with assertStarted or the latest toast. The
 * static helpers are public so other tests can reuse the same login, seeding and launch path.
 */
package com.fendetor.aixinchou.raiselist;

import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.tap;
import static com.fendetor.aixinchou.StartDriver.setField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.check.CheckActivity;
import com.fendetor.aixinchou.check.CheckSuccessActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.material.MateriaActivity;
import com.fendetor.aixinchou.refund.RefundPassActivity;
import com.fendetor.aixinchou.refund.RefundSuccessActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.fendetor.aixinchou.withdraw.WithDrawPassActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSuccessActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.module.common.model.account.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.router2.Router;
import app.session.LoginHelper;
import server.ReplacementServer;

/**
 * "My raises" (/raise/list) with the replacement server on loopback: the user's cases with their
 * status, the draft and the rejected item, each item's button by state, the empty list and the
 * error row.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseListTest extends UserAppTest {

    /**
     * Phone number that logIn registers with the replacement server; every test's user is created
     * under it.
     */
    static final String PHONE = "13800138555";

    /**
     * Login answer from logIn; its userId is the key for this user's entry in the server store's
     * users and drafts maps.
     */
    JsonObject user;

    @Before
    @Override
    public void setUp() {
        // The base set-up runs first, and logIn then uses the inherited driver.
        super.setUp();
        user = logIn(driver);
    }

    /** The list shows the user's cases from the server with their status text, and the draft first. */
    @Test
    public void listShowsServerCasesWithStatusAndDraft() {
        // Cases are seeded before openList because the list is fetched when the screen opens.
        newCase(user, "raising", "妈妈的手术费");
        newCase(user, "submitted", "爸爸的化疗费");
        JsonObject draft = new JsonObject();
        draft.addProperty("title", "还没写完的筹款");
        draft.addProperty("content", "孩子生病住院，需要帮助");
        draft.addProperty("targetAmount", "100000");
        // The draft goes into the store's drafts map under the userId rather than being stored as
        // a case; the assertions expect it at adapter position 0, ahead of both cases.
        ReplacementServer.store().drafts.put(user.get("userId").getAsString(), draft);

        Activity list = openList(driver);
        // item returns a direct child of the RecyclerView, so its parent is the list itself.
        RecyclerView rows = (RecyclerView) item(list, "还没写完的筹款").getParent();
        assertEquals(0, rows.getChildAdapterPosition(item(list, "还没写完的筹款")));
        assertTrue(StartDriver.visibleTexts(item(list, "妈妈的手术费")).contains("审核通过"));
        assertTrue(StartDriver.visibleTexts(item(list, "爸爸的化疗费")).contains("审核中"));

        // The draft row's tv_action button is expected to open CheckActivity.
        tap(item(list, "还没写完的筹款").findViewById(R.id.tv_action));
        assertStarted(CheckActivity.class);
    }

    /** A rejected case shows as the head item with its reason; its button opens the rejected page. */
    @Test
    public void rejectedCaseShowsReasonAndOpensRejectedPage() {
        JsonObject rejected = newCase(user, "rejected", "被驳回的筹款");
        // The reason is set before openList, so it is already part of the rejected case when the
        // list loads.
        rejected.addProperty("rejectMessage", "图片不清晰");
        Activity list = openList(driver);
        assertTrue(StartDriver.visibleTexts(list.getWindow().getDecorView()).contains("图片不清晰"));
        // findViewById on the activity returns the first tv_action in the hierarchy, which is the
        // rejected head item here.
        tap(list.findViewById(R.id.tv_action));
        Intent web = assertStarted(SdChouWebActivity.class);
        // The URL is also the failure message, so a failing run shows the URL that was opened; it
        // must carry the case's infoUuid.
        assertTrue(web.getStringExtra("key_web_view_url"), web.getStringExtra("key_web_view_url").contains(rejected.get("infoUuid").getAsString()));
    }

    /** Each state's left button leads where the item's code says. */
    @Test
    public void itemButtonOpensTheScreenOfItsState() {
        newCase(user, "raising", "可以提现");
        // An empty withdraw object marks a withdrawal as applied; withdrawPassed on the next case
        // marks it as passed.
        newCase(user, "raising", "提现已申请").add("withdraw", new JsonObject());
        JsonObject passed = newCase(user, "raising", "提现已通过");
        passed.add("withdraw", new JsonObject());
        passed.addProperty("withdrawPassed", true);
        newCase(user, "finished", "退款已申请").add("refund", new JsonObject());
        JsonObject refunding = newCase(user, "finished", "退款处理中");
        refunding.add("refund", new JsonObject());
        refunding.addProperty("refundPassed", true);
        // A draft case without firstApprove is expected to open the materials page; with
        // firstApprove added, it opens CheckSuccessActivity.
        newCase(user, "draft", "材料未交");
        newCase(user, "draft", "初审中").add("firstApprove", new JsonObject());
        JsonObject empty = newCase(user, "raising", "没有善款");
        // Overrides newCase's default amount of 5000, so tapping this row should produce a toast
        // instead of starting an activity.
        empty.addProperty("amount", 0);

        Activity list = openList(driver);
        // Pairs each row title with the activity its tv_materials button must start; each tap is
        // checked before the next one is made.
        Object[][] expected = {
                {"可以提现", WithDrawSureActivity.class}, {"提现已申请", WithDrawSuccessActivity.class},
                {"提现已通过", WithDrawPassActivity.class}, {"退款已申请", RefundSuccessActivity.class},
                {"退款处理中", RefundPassActivity.class}, {"材料未交", MateriaActivity.class},
                {"初审中", CheckSuccessActivity.class}};
        for (Object[] e : expected) {
            // tapLater is used instead of tap because taps within the buttons' 600 ms guard would
            // be dropped.
            tapLater(item(list, (String) e[0]).findViewById(R.id.tv_materials));
            assertStarted((Class<?>) e[1]);
        }
        tapLater(item(list, "没有善款").findViewById(R.id.tv_materials));
        assertEquals("您的筹款金额为0，无法申请提现", latestToast());
    }

    /** No case and no draft: the list shows the start-a-raise row, which opens the raise page. */
    @Test
    public void emptyListShowsStartRaise() {
        Activity list = openList(driver);
        // With no cases and no draft, the start-a-raise row is the only content the list can show.
        View start = list.findViewById(R.id.tv_raise);
        assertNotNull(start);
        assertTrue(start.isShown());
        tap(start);
        Intent web = assertStarted(SdChouWebActivity.class);
        assertTrue(web.getStringExtra("key_web_view_url").contains("basic-info"));
    }

    /** The server fails on the list: the error row shows, and a tap on it loads the list again. */
    @Test
    public void serverErrorShowsRetryRowAndRetryReloads() {
        JsonObject kept = newCase(user, "raising", "妈妈的手术费");
        // A case the server cannot read makes it answer 500 for the list.
        kept.remove("createTime");
        // The list is opened while the case lacks createTime, so the first load fails.
        Activity list = openList(driver);
        View retry = list.findViewById(R.id.rl_raise_error_root);
        assertNotNull(retry);
        assertTrue(retry.isShown());

        // createTime is restored before the retry, so the reload succeeds; idleUntil returns true
        // only if the title appears within 10 seconds.
        kept.addProperty("createTime", System.currentTimeMillis());
        tap(retry);
        assertTrue(driver.idleUntil(() -> StartDriver.visibleTexts(list.getWindow().getDecorView()).contains("妈妈的手术费"),
                Duration.ofSeconds(10)));
    }

    // ---- shared with the withdraw and refund tests

    /** A registered user, logged in as a successful login leaves it (the app's own stores). */
    public static JsonObject logIn(StartDriver driver) {
        // The stored agreement and the guide flag let the launcher skip both screens; commit
        // writes the flag synchronously, before onCreate runs.
        driver.storeAgreement();
        driver.app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("guide_shown", true).commit();
        // onCreate runs after the preferences are written, so the app's start-up sees them.
        driver.app.onCreate();
        JsonObject user = ReplacementServer.store().newUser(PHONE);
        user.addProperty("nickname", "小李");
        // The login answer is both the user returned to the caller and the JSON parsed into
        // UserInfo below.
        JsonObject answer = ReplacementServer.store().login(user);
        if (SDLoginSdk.getInstance().getContext() == null) {
            // The app does not start the login SDK (no SDLoginSdk.init call): its context is set
            // for the login state it keeps in its preferences.
            setField(SDLoginSdk.getInstance(), "mContext", driver.app);
        }
        Gson gson = new Gson();
        // Saves the user the way a real login would, so the app treats the session as logged in.
        LoginHelper.saveUserInfo(gson.fromJson(answer, UserInfo.class));
        return answer;
    }

    /** A case of the user kept by the server, in the given state. */
    public static JsonObject newCase(JsonObject user, String status, String title) {
        // Looks up the stored user by the userId in the login answer; the new case belongs to that
        // user.
        JsonObject kept = ReplacementServer.store().newCase(ReplacementServer.store().users.get(user.get("userId").getAsString()));
        kept.addProperty("status", status);
        // A non-zero default amount lets raising cases pass the zero-amount check; tests can
        // override it afterwards.
        kept.addProperty("amount", 5000);
        JsonObject base = new JsonObject();
        base.addProperty("title", title);
        base.addProperty("content", title + "，恳请帮助");
        base.addProperty("targetAmount", "100000");
        // The title and content sit under "base", which is where the list reads them from.
        kept.add("base", base);
        return kept;
    }

    /** Starts the app from its launcher (agreement stored, guide seen) up to the main screen. */
    public static MainActivity startApp(StartDriver driver) {
        driver.launch(driver.launcherIntent());
        // The privacy policy was updated since the stored agreement: its notice is acknowledged.
        driver.idleUntil(() -> driver.showingDialog() != null, Duration.ofSeconds(5));
        // idleUntil's result is ignored, so the dialog is checked again; if it never appeared,
        // nothing is tapped.
        if (driver.showingDialog() != null) {
            tap(find(driver.showingDialog().getWindow().getDecorView(), "我知道了"));
        }
        // Waits up to 60 seconds for the launcher to start its next screen, which must be
        // MainActivity.
        Intent main = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Robolectric only records the started intent, so the main screen is built from it
        // explicitly.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        driver.idle(Duration.ofMillis(300));
        // Clears the recorded starts, so later awaitStartedActivity calls only see starts the test
        // itself causes.
        shadowOf(driver.app).clearNextStartedActivities();
        return activity;
    }

    /** From the started app, opens the list through its route and waits for the server's answer. */
    public static Activity openList(StartDriver driver) {
        startApp(driver);
        Router.getInstance().buildPostcard("/raise/list").navigation();
        // The route's start is turned into a running activity, which must be the raise list
        // screen.
        Activity list = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(list instanceof RaiseInfoListActivity);
        // Waits up to 20 seconds for any outcome: a row title, the start row, the error row or an
        // action button; then idles briefly so the views can settle.
        driver.idleUntil(() -> list.findViewById(R.id.tv_title) != null || shown(list, R.id.tv_raise)
                || shown(list, R.id.rl_raise_error_root) || shown(list, R.id.tv_action), Duration.ofSeconds(20));
        driver.idle(Duration.ofMillis(300));
        return list;
    }

    /**
     * A view counts as shown only if it exists and it and its ancestors are visible.
     */
    private static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /** The list row that shows the title, scrolled to as a user scrolls the list. */
    public static View item(Activity list, String title) {
        List<View> lists = new ArrayList<>();
        StartDriver.collect(list.getWindow().getDecorView(), RecyclerView.class, lists);
        RecyclerView rows = (RecyclerView) lists.get(0);
        // Scrolls one position at a time until the title is bound, at most once per adapter item,
        // idling 100 ms each step so layout runs.
        for (int i = 0; find(rows, title) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View text = find(rows, title);
        // The failure lists every visible text, so a missing title can be told apart from a wrong
        // one.
        if (text == null) {
            throw new AssertionError("no item " + title + " in " + StartDriver.visibleTexts(list.getWindow().getDecorView()));
        }
        View v = text;
        // Climbs from the text view to the row that is a direct child of the list.
        while (v.getParent() != rows) {
            v = (View) v.getParent();
        }
        // The row is scrolled into the list, as a user's swipe brings it: at the top, or, when it
        // is taller than the list, with its bottom (where its buttons are) at the list's bottom.
        int position = rows.getChildAdapterPosition(v);
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(position,
                Math.min(0, rows.getHeight() - v.getHeight()));
        // Example: with a list 800 px high, a row 1000 px high gets an offset of min(0, -200) =
        // -200, so its bottom meets the list's bottom; a row 300 px high gets min(0, 500) = 0 and
        // sits at the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is fetched again by position after the scroll, because the previous view may
        // have been rebound.
        v = rows.getLayoutManager().findViewByPosition(position);
        return v;
    }

    /** A tap after the item buttons' double-tap guard (600 ms of wall-clock time). */
    private static void tapLater(View button) {
        // Delegates to StartDriver.clickLater, which performs the click later rather than at once.
        StartDriver.clickLater(button);
    }

    /**
     * Waits up to 5 seconds for the next started activity, checks its class by name, and returns
     * the intent so callers can check its extras.
     */
    Intent assertStarted(Class<?> activity) {
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull("nothing started, expected " + activity.getSimpleName(), next);
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

}
