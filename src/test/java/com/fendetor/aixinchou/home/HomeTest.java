/*
 * Exercises the home tab end to end against the replacement server's store. openMain seeds the
 * agreement and guide prefs and re-runs the application, optionally saving a logged-in user. It
 * then launches from the launcher intent and builds the MainActivity that the splash routed to.
 * Tests then wait with driver.idleUntil for asynchronous results and read outcomes in three ways:
 * visible texts, intents the driver saw start, and records the server stored ("leads",
 * "adRequests"). Seed changes must happen before openMain so that the app's startup requests see
 * them. The private helpers find the HomeFragment, the service card row and the dialog owned by a
 * given screen.
 */
package com.fendetor.aixinchou.home;

import static com.fendetor.aixinchou.StartDriver.assertOnScreen;
import static com.fendetor.aixinchou.StartDriver.clickLater;
import static com.fendetor.aixinchou.StartDriver.clickable;
import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.setField;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.home.dialog.AdvertisingDialog;
import com.fendetor.aixinchou.home.dialog.RegisterMobileDialog;
import com.fendetor.aixinchou.home.dialog.WeChatServiceDialog;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.login.dialog.LoginCallDialog;
import com.fendetor.aixinchou.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.module.common.model.account.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.session.LoginHelper;
import server.ReplacementServer;

/**
 * The home tab driven from the main screen with the replacement server on loopback: the feed
 * sections show the server's data, and the cards, dialogs and ads do what their code says.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends UserAppTest {

    /**
     * Used by logIn to create and log in a server user, and by taskCardFollowsServerStatus to find
     * that same user again.
     */
    private static final String PHONE = "13800138123";
    /**
     * Compared as a class name string against the component of started intents.
     */
    private static final String WEB = "com.fendetor.aixinchou.web.SdChouWebActivity";

    /**
     * The home tab shows the server's sample cases, "why choose us" figures, news and the unread
     * badge, the five service cards, and the banner asks the server for the default positions.
     */
    @Test
    public void homeTabShowsServerFeed() {
        // Passing null opens the main screen logged out.
        HomeFragment home = homeFragment(openMain(null));
        // The feed's parts come from separate requests.
        assertTrue(driver.idleUntil(() -> texts(home).containsAll(List.of("筹款攻略：如何写好求助说明", "超过9800万", "李女士")),
                Duration.ofSeconds(10)));
        List<String> texts = texts(home);
        // First sample case: raiser, amounts without the unit, date; the server's figures.
        assertTrue(texts.toString(), texts.contains("李女士"));
        assertTrue(texts.contains("300,000"));
        assertTrue(texts.contains("126,800"));
        assertTrue(texts.contains("2023-11-15"));
        assertTrue(texts.contains("超过9800万"));
        assertTrue(texts.contains("56亿"));
        assertTrue(texts.contains("筹款提现需要准备哪些材料"));
        // Each figure has its word beside it.
        assertLabelled(home.getView(), "目标金额", "300,000");
        assertLabelled(home.getView(), "已筹", "126,800");
        assertLabelled(home.getView(), "捐款次数", "3521");
        assertLabelled(home.getView(), "累计捐款人次", "超过9800万");
        assertLabelled(home.getView(), "累计筹款金额", "56亿");
        // The seed's device notice is unread.
        TextView unread = home.getView().findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        assertEquals(5, serviceCards(home).size());
        // Read from the server's "adRequests" records, so this shows which banner positions the
        // app actually asked for.
        List<String> positions = adPositionsRequested();
        assertTrue(positions.toString(), positions.contains("posad15671313054964126"));
        assertFalse(positions.contains("posad17259595113514099"));
    }

    /**
     * The banner shows the server's five ads and a tap opens the ad's page; a news item opens
     * its article.
     */
    @Test
    public void bannerAndNewsOpenTheirPages() {
        HomeFragment home = homeFragment(openMain(null));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager)
                ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager; the wait lasts until all five server ads are
        // in its adapter.
        assertTrue(driver.idleUntil(() -> pager.getAdapter().getCount() == 5, Duration.ofSeconds(10)));
        StartDriver.tap(pager.getChildAt(0));
        Intent ad = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(WEB, ad.getComponent().getClassName());
        // The ad's page must be served by the replacement server under /h5/; the URL is the
        // failure message.
        assertTrue(ad.getStringExtra("key_web_view_url"), ad.getStringExtra("key_web_view_url").startsWith(ReplacementServer.baseUrl() + "/h5/"));

        assertTrue(driver.idleUntil(() -> texts(home).contains("大病医保报销流程一览"), Duration.ofSeconds(10)));
        StartDriver.tap(find(home.getView(), "大病医保报销流程一览"));
        Intent news = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(WEB, news.getComponent().getClassName());
        assertEquals(ReplacementServer.baseUrl() + "/h5/news/2", news.getStringExtra("key_web_view_url"));
    }

    /** When the server's IP lookup hits, the first banner slot is the local one. */
    @Test
    public void ipHitAsksForLocalBanner() {
        // Changed before openMain so that the app's IP lookup at startup already sees a hit.
        ReplacementServer.store().seed.getAsJsonObject("ipConfig").addProperty("ipHitResult", true);
        HomeFragment home = homeFragment(openMain(null));
        // With the hit, the other position replaces the default one in the requests.
        assertTrue(driver.idleUntil(() -> adPositionsRequested().contains("posad17259595113514099"), Duration.ofSeconds(10)));
        assertFalse(adPositionsRequested().contains("posad15671313054964126"));
    }

    /**
     * Tapping a sample case opens its details page with what the server holds for it, each figure
     * labelled; its button, like the one on 发起须知, reads as starting a raise.
     */
    @Test
    public void caseOpensDetailsWithServerData() {
        HomeFragment home = homeFragment(openMain(null));
        assertTrue(driver.idleUntil(() -> texts(home).contains("李女士"), Duration.ofSeconds(10)));
        StartDriver.tap(find(home.getView(), "李女士"));
        Activity details = driver.launchNext(Duration.ofSeconds(5));
        // The details page is checked against the server's unformatted figures, unlike the
        // comma-grouped ones on the home card.
        assertTrue(details instanceof CaseDetailsActivity);
        assertTrue(driver.idleUntil(() -> texts(details).contains("8岁女儿患白血病，恳请好心人帮帮她"), Duration.ofSeconds(10)));
        List<String> texts = texts(details);
        assertTrue(texts.toString(), texts.contains("300000"));
        assertTrue(texts.contains("126800"));
        assertTrue(texts.contains("3521"));
        View page = details.getWindow().getDecorView();
        assertLabelled(page, "目标金额", "300000");
        assertLabelled(page, "已筹", "126800");
        assertLabelled(page, "捐款次数", "3521");
        TextView put = details.findViewById(R.id.tv_put);
        assertOnScreen(put);
        assertEquals("发起筹款", put.getText().toString());
        clickLater(details.findViewById(R.id.iv_tip_right));
        // The home's ad pop-up may come up over it: the warning is the dialog of this page.
        assertTrue(driver.idleUntil(() -> dialogOn(details) != null, Duration.ofSeconds(5)));
        // Lets the dialog finish laying out before its texts are searched.
        driver.idle(Duration.ofMillis(100));
        Dialog warning = dialogOn(details);
        assertNotNull(find(warning.getWindow().getDecorView(), "该筹款仅作案例展示，不可捐款"));
        tap(find(warning.getWindow().getDecorView(), "我知道了"));
        driver.idle(Duration.ofMillis(100));
        // Tapping the acknowledge button dismisses the warning.
        assertFalse(warning.isShowing());

        // Opens the raise hint page directly through the router, to check that its button has the
        // same text.
        app.router2.Router.getInstance().buildPostcard("/raise/hint").navigation();
        Activity hint = driver.launchNext(Duration.ofSeconds(5));
        TextView hintPut = hint.findViewById(R.id.tv_put);
        assertOnScreen(hintPut);
        assertEquals("发起筹款", hintPut.getText().toString());
    }

    /** The word and the number show side by side, in one row. */
    private static void assertLabelled(View root, String label, String number) {
        // find searches the view tree by text; a null result fails with the label or number as the
        // message.
        View word = find(root, label);
        View figure = find(root, number);
        assertNotNull(label, word);
        assertNotNull(number, figure);
        assertOnScreen(word);
        assertOnScreen(figure);
        // Sharing one parent is what counts as the word and figure being in one row.
        assertSame(word.getParent(), figure.getParent());
    }

    /**
     * The phone card's dialog refuses a number that is not 11 digits without sending it, and an
     * 11-digit number reaches the server's leads; the dialog then closes.
     */
    @Test
    public void phoneRegistrationReachesServer() {
        HomeFragment home = homeFragment(openMain(null));
        tap(serviceCard(home, "预约咨询"));
        Dialog dialog = driver.showingDialog();
        assertTrue(dialog instanceof RegisterMobileDialog);
        driver.idle(Duration.ofMillis(100));
        EditText mobile = dialog.findViewById(R.id.et_mobile);

        // Seven digits fail the local check: a toast is shown, nothing reaches the server and the
        // dialog stays open.
        mobile.setText("1380013");
        tap(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号", latestToast());
        // Waits a second so that a request sent by mistake would have time to land in the store.
        driver.idle(Duration.ofSeconds(1));
        assertEquals(0, ReplacementServer.store().records("leads").size());
        assertTrue(dialog.isShowing());

        // The padded input still ends up stored as the bare 11 digits, so the surrounding spaces
        // are dropped before sending.
        mobile.setText(" 13800138000 ");
        clickLater(dialog.findViewById(R.id.tv_submit));
        assertTrue(driver.idleUntil(() -> !dialog.isShowing(), Duration.ofSeconds(10)));
        assertEquals("提交成功，我们将尽快联系你", latestToast());
        // The store begins with no leads, so index 0 is the lead this test just sent.
        JsonObject lead = ReplacementServer.store().records("leads").get(0).getAsJsonObject();
        assertEquals("13800138000", lead.get("mobile").getAsString());
    }

    /**
     * An 11-digit number the server does not take keeps the dialog open and nothing is stored;
     * its close button, the only way out, closes it.
     */
    @Test
    public void phoneRegistrationRefusedByServerKeepsDialog() {
        HomeFragment home = homeFragment(openMain(null));
        tap(serviceCard(home, "预约咨询"));
        Dialog dialog = driver.showingDialog();
        driver.idle(Duration.ofMillis(100));
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("23800138000");
        tap(dialog.findViewById(R.id.tv_submit));
        // The condition is never true, so this just idles the full three seconds and ignores the
        // result.
        driver.idleUntil(() -> false, Duration.ofSeconds(3));
        assertTrue(dialog.isShowing());
        assertEquals(0, ReplacementServer.store().records("leads").size());
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    /**
     * Logged in, the WeChat card opens the service card with the server's account, and copying
     * puts its WeChat id on the clipboard.
     */
    @Test
    public void wechatCardShowsServerAccountAndCopiesId() {
        HomeFragment home = homeFragment(openMain(PHONE));
        tap(serviceCard(home, "专属顾问"));
        Dialog dialog = driver.showingDialog();
        assertTrue(dialog instanceof WeChatServiceDialog);
        driver.idle(Duration.ofMillis(100));
        TextView number = dialog.findViewById(R.id.tv_wechat_num);
        // The account fields are filled in only when the server answers, so the test waits for the
        // WeChat id.
        assertTrue(driver.idleUntil(() -> "aixinchou-kefu".equals(number.getText().toString()), Duration.ofSeconds(10)));
        assertEquals("小爱", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());

        tap(dialog.findViewById(R.id.tv_copy));
        // Robolectric's clipboard service holds what the dialog copied.
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("aixinchou-kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows the pop-up inside the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_wx_pop).getVisibility());
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    /** Logged out, the help-centre and WeChat cards ask to log in first; the FAQ card needs no login. */
    @Test
    public void serviceCardsAskLoggedOutUserToLogIn() {
        HomeFragment home = homeFragment(openMain(null));
        StartDriver.tap(serviceCard(home, "在线咨询"));
        assertLoginOpened();
        StartDriver.tap(serviceCard(home, "专属顾问"));
        assertLoginOpened();
        // Logged out, the WeChat dialog must not appear; only the login page opens.
        assertFalse(driver.showingDialog() instanceof WeChatServiceDialog);
    }

    /** Logged in, the help-centre card opens the help centre page. */
    @Test
    public void helpCentreCardOpensWebWhenLoggedIn() {
        HomeFragment home = homeFragment(openMain(PHONE));
        StartDriver.tap(serviceCard(home, "在线咨询"));
        Intent web = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(WEB, web.getComponent().getClassName());
        // Only the path is checked, not the host.
        assertTrue(web.getStringExtra("key_web_view_url").contains("/cs/helpCenter"));
    }

    /**
     * The phone card asks before calling: its call button opens the dialer and its cancel closes
     * it; the hotline card dials.
     */
    @Test
    public void hotlineCardDialsServicePhone() {
        HomeFragment home = homeFragment(openMain(null));
        tap(serviceCard(home, "电话咨询"));
        Dialog dialog = driver.showingDialog();
        assertTrue(dialog instanceof LoginCallDialog);
        driver.idle(Duration.ofMillis(100));
        tap(dialog.findViewById(R.id.tv_call));
        Intent dial = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer is opened with the server's service number as a tel: URI.
        assertEquals("tel:4001234567", dial.getDataString());
        tap(dialog.findViewById(R.id.tv_dismiss));
        assertFalse(dialog.isShowing());

        // The hotline card at the foot of the feed dials at once.
        StartDriver.tap(home.getView().findViewById(R.id.rl_call));
        assertEquals("tel:4001234567", driver.awaitStartedActivity(Duration.ofSeconds(2)).getDataString());
    }

    /**
     * A logged-in user with a case under review sees the server's task card; its button opens
     * the review page of that case.
     */
    @Test
    public void taskCardFollowsServerStatus() {
        MainActivity main = openMain(PHONE);
        HomeFragment home = homeFragment(main);
        TextView title = home.getView().findViewById(R.id.tv_task_title);
        // A fresh user with no case gets the start-a-raise card; the wait covers both the title
        // and the button text.
        assertTrue(driver.idleUntil(() -> "发起筹款".equals(title.getText().toString())
                && texts(home).contains("立即发起"), Duration.ofSeconds(10)));
        // A task card brings the logo.
        assertOnScreen(home.getView().findViewById(R.id.iv_logo));

        // Adds a case for the logged-in user straight into the store, then sets it to submitted so
        // the server reports it as under review.
        JsonObject kept = ReplacementServer.store().newCase(ReplacementServer.store().userByMobile(PHONE));
        kept.addProperty("status", "submitted");
        // Calling onResume by hand makes the fragment ask the server for the task status again.
        home.onResume();
        assertTrue(driver.idleUntil(() -> "筹款审核中".equals(title.getText().toString()), Duration.ofSeconds(10)));
        StartDriver.tap(home.getView().findViewById(R.id.tv_taskbt));
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(next);
        // The review page is opened for exactly the case created above.
        assertEquals(kept.get("infoUuid").getAsString(), next.getStringExtra("infoUuid"));
    }

    /** The float ad shows the server's ad; a tap opens its page, and the close button hides it. */
    @Test
    public void floatAdOpensAndCloses() {
        MainActivity main = openMain(null);
        View layout = main.findViewById(R.id.float_ad_layout);
        assertTrue(driver.idleUntil(() -> layout.getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));
        tap(main.findViewById(R.id.float_ad_img));
        Intent web = driver.awaitStartedActivity(Duration.ofSeconds(2));
        assertEquals(WEB, web.getComponent().getClassName());
        assertTrue(web.getStringExtra("key_web_view_url").contains("/h5/float-ad"));
        tap(main.findViewById(R.id.float_close));
        // Closing hides the float layout at once, with no server call to wait for.
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** A float ad whose link already has a parameter opens with the ad's parameters after an "&". */
    @Test
    public void floatAdLinkKeepsItsParameter() {
        // Gives the seeded float ad a target URL that already has a query, before the app starts
        // and fetches it.
        ReplacementServer.store().seed.getAsJsonObject("ads").getAsJsonObject("posad16193452809522318")
                .addProperty("targetUrl", ReplacementServer.baseUrl() + "/h5/float-ad?from=app");
        MainActivity main = openMain(null);
        View layout = main.findViewById(R.id.float_ad_layout);
        assertTrue(driver.idleUntil(() -> layout.getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));
        tap(main.findViewById(R.id.float_ad_img));
        String url = driver.awaitStartedActivity(Duration.ofSeconds(2)).getStringExtra("key_web_view_url");
        // The ad's parameters are appended with "&" after the existing query, not with a second
        // "?".
        assertTrue(url, url.contains("/h5/float-ad?from=app&adPositionId=posad16193452809522318&"));
    }

    /**
     * On the first start the main screen shows the three pop-up ads in a pager; once shown, the
     * next main screen shows none.
     */
    @Test
    public void popupAdsShowOnce() {
        MainActivity main = openMain(null);
        // Ad pipelines of earlier tests in this JVM may still end now: count only this test's screens.
        assertTrue(driver.idleUntil(() -> adsShownOn(main) != null, Duration.ofSeconds(15)));
        Dialog ads = adsShownOn(main);
        assertEquals(3 * 51, ((androidx.viewpager.widget.ViewPager) ads.findViewById(R.id.viewPager)).getAdapter().getCount());
        tap(ads.findViewById(R.id.iv_close));
        assertFalse(ads.isShowing());

        // A second main screen is built directly, without the launcher, to check that the pop-up
        // is not shown again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the full three seconds so that any ad pipeline of the second screen has time to
        // show its dialog.
        driver.idleUntil(() -> false, Duration.ofSeconds(3));
        assertNull(adsShownOn(second));
    }

    /**
     * Returns the screen's dialog only when it is the ad dialog, otherwise null.
     */
    private static Dialog adsShownOn(Activity activity) {
        Dialog dialog = dialogOn(activity);
        return dialog instanceof AdvertisingDialog ? dialog : null;
    }

    /** The dialog showing on the screen. */
    private static Dialog dialogOn(Activity activity) {
        // Robolectric's shown-dialog list also keeps dismissed dialogs and those of earlier
        // screens, so both the showing state and the owner are checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && StartDriver.ownerOf(dialog) == activity) {
                return dialog;
            }
        }
        // Null when no showing dialog belongs to that activity.
        return null;
    }

    // ---- driving helpers

    /**
     * Starts the app as on a later run (agreement and privacy version accepted, guide seen),
     * logged in with the phone if given, and returns the main screen on the home tab.
     */
    private MainActivity openMain(String loggedInPhone) {
        // The prefs are written before app.onCreate re-runs, so startup treats this as a later run
        // with the guide already seen.
        driver.storeAgreement();
        driver.prefs("guide").edit().putBoolean("guide_shown", true).commit();
        driver.prefs("privacy_agreement").edit().putString("app_privacy_policy_version", "20230609").commit();
        driver.app.onCreate();
        if (loggedInPhone != null) {
            logIn(loggedInPhone);
        }
        // The launcher intent goes through the splash, which decides the next screen; the wait is
        // long because startup requests run first.
        driver.launch(driver.launcherIntent());
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(60));
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started intents, so the main screen is built from the recorded
        // intent and taken through setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives the home tab half a second to send its first requests.
        driver.idle(Duration.ofMillis(500));
        return main;
    }

    private void logIn(String phone) {
        // Creates the user in the store and logs it in; the server's answer is turned into the
        // app's UserInfo and saved as the session.
        JsonObject answer = ReplacementServer.store().login(ReplacementServer.store().newUser(phone));
        // Gives the login SDK the application as its context, by reflection, only when it has none
        // yet.
        if (SDLoginSdk.getInstance().getContext() == null) {
            setField(SDLoginSdk.getInstance(), "mContext", driver.app);
        }
        LoginHelper.saveUserInfo(new Gson().fromJson(answer, UserInfo.class));
    }

    private void assertLoginOpened() {
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull("a login page opens", next);
        // Any activity in the login package whose class name begins with AccountLogin passes; the
        // class name is the failure message.
        assertTrue(next.getComponent().getClassName(),
                next.getComponent().getClassName().startsWith(AccountLoginActivity.class.getPackage().getName() + ".AccountLogin"));
    }

    /**
     * Lists the positions in request order, keeping duplicates, from every stored ad request.
     */
    private static List<String> adPositionsRequested() {
        List<String> ids = new ArrayList<>();
        for (JsonElement r : ReplacementServer.store().records("adRequests")) {
            ids.add(r.getAsJsonObject().get("adPositionId").getAsString());
        }
        return ids;
    }

    private static HomeFragment homeFragment(MainActivity main) {
        // Returns the first HomeFragment the activity's fragment manager holds, and throws when
        // there is none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("the home tab is not added");
    }

    /** The service cards' titles, scrolling the row so each card is laid out. */
    private List<String> serviceCards(HomeFragment home) {
        // Waits for the row's adapter to exist with more than one card, since the cards arrive
        // after startup.
        assertTrue(driver.idleUntil(() -> serviceRow(home).getAdapter() != null && serviceRow(home).getAdapter().getItemCount() > 1,
                Duration.ofSeconds(10)));
        RecyclerView row = serviceRow(home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            // A RecyclerView gives no holder for a position that is not laid out, so each card is
            // scrolled to and given 50 ms before it is read.
            row.scrollToPosition(i);
            driver.idle(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private View serviceCard(HomeFragment home, String title) {
        // A missing title gives -1 and fails with the title as the message.
        int index = serviceCards(home).indexOf(title);
        assertTrue(title, index >= 0);
        RecyclerView row = serviceRow(home);
        row.scrollToPosition(index);
        driver.idle(Duration.ofMillis(50));
        // Scrolls again because serviceCards left the row at its last card.
        return clickable(row.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv_title));
    }

    private static RecyclerView serviceRow(HomeFragment home) {
        // Starts from a view inside a card and climbs parents until it reaches a RecyclerView; the
        // climb ends with null at the first parent that is not a View.
        View v = home.getView().findViewById(R.id.tv_sub_title);
        while (v != null && !(v instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            // The failure lists the visible texts to show what the tab held instead.
            throw new AssertionError("no service row in " + texts(home));
        }
        return (RecyclerView) v;
    }

    private static List<String> texts(HomeFragment home) {
        // Reads the visible texts from the fragment's root view; the activity overload below reads
        // from the whole window.
        return StartDriver.visibleTexts(home.getView());
    }

    private static List<String> texts(Activity activity) {
        return StartDriver.visibleTexts(activity.getWindow().getDecorView());
    }

}
