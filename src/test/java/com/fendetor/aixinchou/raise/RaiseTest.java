/*
 * Drives the raise flows against the replacement server. Tests log a user in by seeding the server
 * store and saving its login answer, open screens by route or by intent, then fill views directly
 * and tap through them. Afterwards they read drafts, cases and records back from the store to
 * check what was sent. setUp marks the app as started through its splash with SplashGate and gives
 * the login SDK a context if it has none; tearDown closes the gate again. The local tap helper
 * waits after every tap, so taps in a row pass the click guards without extra sleeps in the tests.
 */
package com.fendetor.aixinchou.raise;

import static com.fendetor.aixinchou.StartDriver.collect;
import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.setField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.check.CheckActivity;
import com.fendetor.aixinchou.login.AccountLoginAnimActivity;
import com.fendetor.aixinchou.check.CheckSuccessActivity;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.raise2.check.SdchouCheckFragment;
import com.fendetor.aixinchou.raise2.guarantee.SdchouGuaranteeFragment;
import com.fendetor.aixinchou.raise2.house.SdchouHouseFragment;
import com.fendetor.aixinchou.view.AutoRaiseInputView;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.fendetor.aixinchou.view.AutoRaiseSelectView;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.module.common.model.account.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.router2.Router;
import app.session.LoginHelper;
import server.ReplacementServer;

/**
 * Raising a case: the four-step raise from its route, the legacy raise form and the first audit,
 * with the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseTest extends UserAppTest {

    /**
     * The test user's mobile number; openFirstAudit keys its draft by the userId of the user logIn
     * returns.
     */
    private static final String PHONE = "13800138456";
    private static final String TITLE = "救救我的父亲";
    /**
     * The story fillBasic always types, and the story openFirstAudit passes on.
     */
    private static final String STORY = "父亲突发重病住院，治疗费用高昂，家中已无力承担，恳请大家帮忙。";

    @Before
    @Override
    public void setUp() {
        super.setUp();
        driver.storeAgreement();
        driver.app.onCreate();
        // The app was started through its splash, which opens the gate of the base activities.
        SplashGate.getInstance().setLaunchState(1);
        // When the login SDK has no context yet, its mContext is set to the application by
        // reflection.
        if (SDLoginSdk.getInstance().getContext() == null) {
            setField(SDLoginSdk.getInstance(), "mContext", driver.app);
        }
    }

    /** A registered user, logged in as a successful login leaves it. */
    private JsonObject logIn() {
        JsonObject user = ReplacementServer.store().newUser(PHONE);
        JsonObject answer = ReplacementServer.store().login(user);
        // Saves the login answer the same way a real login does, then returns the live store
        // object so tests can attach cases and drafts to that user.
        LoginHelper.saveUserInfo(new Gson().fromJson(answer, UserInfo.class));
        return user;
    }

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        // Sets the launch state back to 0, so a later test does not find the gate already open.
        SplashGate.getInstance().setLaunchState(0);
    }

    /**
     * /raise/entrance: the basic step's two tips open with their text and the tick says what it
     * agrees to; the basic info is confirmed in the 5 s dialog and reaches the server; the patient
     * step asks 与患者关系, refuses a missing initiator, then goes on with the relation photo; the
     * house step asks each of its questions above its choices, goes back and on with its buttons,
     * and the guarantee step's submit ends the raise.
     */
    @Test
    public void fourStepRaiseReachesServer() {
        logIn();
        RaiseActivity2 raise = openRaise2();
        // The pager's pages are the steps: 0 basic info, 1 patient, 2 house, 3 guarantee.
        ViewPager pager = raise.findViewById(R.id.viewpager);
        tap(raise.findViewById(R.id.tv_howTitle));
        assertShows(raise.findViewById(R.id.ll_howTitle), raise.getString(R.string.sdchou_raise_how_title_tip));
        tap(raise.findViewById(R.id.tv_howHelp));
        assertShows(raise.findViewById(R.id.ll_howHelp), raise.getString(R.string.sdchou_raise_how_help_tip));
        View agree = assertShows(raise.findViewById(R.id.sl_container), "我已阅读并同意");
        // top() compares window y coordinates, so the agreement text must stand at or above the
        // privacy protocol link.
        assertTrue(top(agree) <= top(raise.findViewById(R.id.tv_privacyProtocol)));
        fillBasic(raise, "5000", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        // Submitting the basic step only opens the confirm dialog; nothing is sent yet.
        Dialog confirm = driver.showingDialog();
        assertNotNull("the confirm dialog shows", confirm);
        confirmAfterCountdown(confirm);
        // Once confirmed, the draft is saved on the server and the pager moves to step 1; up to 30
        // s is allowed for the round trip.
        assertTrue(driver.idleUntil(() -> pager.getCurrentItem() == 1, Duration.ofSeconds(30)));
        // Exactly one draft exists here, so the first value is the one just sent.
        JsonObject draft = ReplacementServer.store().drafts.values().iterator().next();
        assertEquals(TITLE, draft.get("title").getAsString());
        assertEquals("5000", draft.get("targetAmount").getAsString());

        View check = page(raise, SdchouCheckFragment.class);
        assertQuestionAbove(check, "与患者关系", R.id.tf_relation);
        ((EditText) check.findViewById(R.id.et_name)).setText("张三");
        ((EditText) check.findViewById(R.id.et_code)).setText("110101196001011234");
        // Without the initiator's name the patient step refuses and stays on page 1.
        tap(check.findViewById(R.id.tv_next));
        assertEquals("请填写发起人姓名", latestToast());
        assertEquals(1, pager.getCurrentItem());
        ((EditText) check.findViewById(R.id.et_raise_name)).setText("张小三");
        ((EditText) check.findViewById(R.id.et_raise_code)).setText("110101199001011234");
        SdchouCheckFragment checkFragment = fragment(raise, SdchouCheckFragment.class);
        // The relation photo points at a file on the replacement server, and takeSuccess hands it
        // over as if it had just been chosen.
        TImage photo = TImage.of(ReplacementServer.baseUrl() + "/files/relation.jpg");
        checkFragment.takeSuccess(TResult.of(new ArrayList<>(Collections.singletonList(photo))));
        tap(check.findViewById(R.id.tv_next));
        assertEquals(2, pager.getCurrentItem());

        View house = page(raise, SdchouHouseFragment.class);
        assertQuestionAbove(house, "房产数量", R.id.tf_house_size);
        assertQuestionAbove(house, "房产价值", R.id.tf_house_range);
        assertQuestionAbove(house, "房产变卖情况", R.id.tf_house_status);
        assertQuestionAbove(house, "变卖房产价值", R.id.tf_house_sale_range);
        // Back returns to step 1. The patient step's fields are still filled, so its next button
        // and then the house step's lead straight on to step 3.
        tap(house.findViewById(R.id.tv_back));
        assertEquals(1, pager.getCurrentItem());
        tap(check.findViewById(R.id.tv_next));
        tap(house.findViewById(R.id.tv_next));
        assertEquals(3, pager.getCurrentItem());
        tap(page(raise, SdchouGuaranteeFragment.class).findViewById(R.id.tv_put));
        // Submitting the guarantee step finishes the raise activity.
        assertTrue(raise.isFinishing());
    }

    /**
     * The validator's rules: an empty title and an amount out of range are refused with their
     * message; valid info closed by the confirm dialog's close mark is not sent either; nothing is
     * sent and the raise stays on its first step (the patient step's refusal of a missing
     * initiator is in the four-step walk).
     */
    @Test
    public void invalidInputIsRefusedAndNothingSent() {
        logIn();
        RaiseActivity2 raise = openRaise2();
        // Each submit here fixes the previous fault and has exactly one new one: an empty title,
        // then 999 (below 1000), then 500001 (above 500000).
        fillBasic(raise, "5000", "");
        tap(raise.findViewById(R.id.tv_put));
        assertEquals("你还没填『筹款标题』呢", latestToast());
        fillBasic(raise, "999", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        assertEquals("『目标金额』不能小于1000", latestToast());
        fillBasic(raise, "500001", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        assertEquals("筹款金额不能超过50万元", latestToast());
        // None of the refused submits opened a dialog.
        assertFalse(driver.showingDialog() != null);
        fillBasic(raise, "5000", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        Dialog confirm = driver.shownDialog();
        // The close mark dismisses the confirm dialog without sending.
        tap(confirm.findViewById(R.id.iv_close));
        assertFalse(confirm.isShowing());
        // A full second of idling gives any request time to reach the store before the store is
        // checked as empty.
        driver.idle(Duration.ofSeconds(1));
        assertTrue(ReplacementServer.store().drafts.isEmpty());
        assertEquals(0, ((ViewPager) raise.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** An amount too long for an int is refused as over the limit, on the raise and the legacy form. */
    @Test
    public void overlongAmountIsRefusedAsOverLimit() {
        logIn();
        RaiseActivity2 raise = openRaise2();
        // 99999999999 is larger than an int can hold (2147483647), and it must still end in the
        // over-limit message, not a crash.
        fillBasic(raise, "99999999999", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        assertEquals("筹款金额不能超过50万元", latestToast());
        // The legacy form uses the same field ids, so fillBasic works on it as well.
        Activity legacy = driver.launch(new Intent(driver.app, RaiseActivity.class));
        fillBasic(legacy, "99999999999", TITLE);
        tap(legacy.findViewById(R.id.tv_put));
        assertEquals("筹款金额不能超过50万元", latestToast());
        assertTrue(ReplacementServer.store().drafts.isEmpty());
    }

    /** Logged out, a confirmed raise opens the login page and sends nothing. */
    @Test
    public void loggedOutRaiseOpensLoginAndSendsNothing() {
        RaiseActivity2 raise = openRaise2();
        fillBasic(raise, "5000", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        // Logged out, the confirm dialog still keeps its countdown; the login only opens once it
        // is confirmed.
        confirmAfterCountdown(driver.showingDialog());
        Intent login = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(login);
        assertEquals(AccountLoginAnimActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(ReplacementServer.store().drafts.isEmpty());
        assertEquals(0, ((ViewPager) raise.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * The legacy form submits the case and opens the first audit with what was typed; opened
     * again, it offers the saved raise.
     */
    @Test
    public void legacyFormSubmitsAndOpensFirstAudit() {
        logIn();
        Intent intent = new Intent(driver.app, RaiseActivity.class);
        Activity raise = driver.launch(intent);
        // The consultation marquee slides in and its icon opens online customer service.
        assertTrue(StartDriver.visibleTexts(raise.findViewById(R.id.fl_consultation)).contains("筹款遇到问题？点我咨询"));
        tap(raise.findViewById(R.id.iv_consultation_icon));
        Intent service = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(SdChouWebActivity.class.getName(), service.getComponent().getClassName());
        fillBasic(raise, "20000", TITLE);
        tap(raise.findViewById(R.id.tv_put));
        Dialog confirm = driver.showingDialog();
        assertNotNull(confirm);
        confirmAfterCountdown(confirm);
        // Allows up to 10 s for the submit to reach the server and start the first audit.
        Activity check = driver.launchNext(Duration.ofSeconds(10));
        assertTrue(driver.describe(check), check instanceof CheckActivity);
        assertEquals(TITLE, ReplacementServer.store().drafts.values().iterator().next().get("title").getAsString());
        // The legacy form finishes once it has opened the first audit.
        assertTrue(raise.isFinishing());

        // Opened again, the form offers the saved raise, filled in, and goes on to its first audit.
        Activity again = driver.launch(intent);
        // The saved raise comes back by request, so the dialog offering it may take up to 10 s.
        assertTrue("the saved raise is offered", driver.idleUntil(() -> driver.showingDialog() != null, Duration.ofSeconds(10)));
        Dialog saved = driver.shownDialog();
        assertTrue(StartDriver.visibleTexts(saved.getWindow().getDecorView()).contains(TITLE));
        // The form under the dialog is already filled from the saved raise.
        assertEquals(TITLE, ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        tap(saved.findViewById(R.id.tv_toModule));
        Intent audit = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(CheckActivity.class.getName(), audit.getComponent().getClassName());
        // The first audit receives the amount as the string extra "20000".
        assertEquals("20000", audit.getStringExtra("amount"));
    }

    /** /raise/hint: its button opens the raise's basic-info page and closes the hint. */
    @Test
    public void raiseHintOpensBasicInfoPage() {
        logIn();
        Router.getInstance().buildPostcard("/raise/hint").navigation();
        Activity hint = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(hint instanceof RaiseHintActivity);
        tap(hint.findViewById(R.id.tv_put));
        Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertNotNull(next);
        // The raise's basic-info page opened from the hint is a web page.
        assertEquals(SdChouWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hint.isFinishing());
    }

    /**
     * The quick raise: relation and hometown are picked from their pickers (the hometown from
     * province.json), the form posts, and its fields are kept for the next opening.
     */
    @Test
    public void quickRaiseKeepsFieldsAndPosts() {
        // No screen of this version opens the quick raise; it is shown over the legacy raise form,
        // whose page name its reports carry.
        logIn();
        FragmentActivity host = (FragmentActivity) driver.launch(new Intent(driver.app, RaiseActivity.class));
        AutoRaiseDialogFragment quick = new AutoRaiseDialogFragment();
        quick.show(host.getSupportFragmentManager(), "auto");
        // Lets the dialog fragment create its view before it is read.
        driver.idle(Duration.ofMillis(300));
        View form = quick.getView();
        typeAuto(form, R.id.ar_amount, "30000");
        typeAuto(form, R.id.ar_patientName, "李四");
        typeAuto(form, R.id.ar_diseaseName, "白血病");
        // The first submit is missing only the relation, and it is refused.
        tap(form.findViewById(R.id.tv_put));
        assertEquals("请选择为谁筹款", latestToast());

        tap(form.findViewById(R.id.ar_raiseRelation));
        // Row 5 of the relation wheel; the posted record below carries relation "6", and reopening
        // shows it as 父亲.
        pick(5);
        // The hometown picker's data may not be ready at the first tap, so the tap is repeated
        // inside the wait until a dialog other than the quick raise's own is showing.
        assertTrue(driver.idleUntil(() -> {
            tap(form.findViewById(R.id.ar_hometown));
            Dialog shown = driver.showingDialog();
            return shown != null && shown != quick.getDialog();
        }, Duration.ofSeconds(10)));
        // With the first wheel at row 0 and the other wheels untouched, the hometown reads
        // 北京市北京市东城区 on reopening.
        pick(0);
        tap(form.findViewById(R.id.tv_put));
        // A successful post dismisses the dialog fragment.
        assertTrue(driver.idleUntil(() -> !quick.isAdded(), Duration.ofSeconds(10)));
        JsonObject posted = ReplacementServer.store().records("autoRaise").get(0).getAsJsonObject();
        assertEquals("白血病", posted.get("diseaseName").getAsString());
        assertEquals("6", posted.get("relation").getAsString());

        // A fresh fragment instance still shows the values, so they were kept outside the fragment
        // that was filled.
        AutoRaiseDialogFragment again = new AutoRaiseDialogFragment();
        again.show(host.getSupportFragmentManager(), "auto");
        driver.idle(Duration.ofMillis(300));
        assertEquals("李四", ((AutoRaiseInputView) again.getView().findViewById(R.id.ar_patientName)).getContent());
        assertEquals("父亲", ((AutoRaiseSelectView) again.getView().findViewById(R.id.ar_raiseRelation)).getContent());
        assertEquals("北京市北京市东城区", ((AutoRaiseSelectView) again.getView().findViewById(R.id.ar_hometown)).getContent());
    }

    /**
     * Each auto-raise input wraps an inner EditText with the id et_inputContent.
     */
    private static void typeAuto(View form, int inputId, String text) {
        ((EditText) form.findViewById(inputId).findViewById(R.id.et_inputContent)).setText(text);
    }

    /** Turns the picker's first wheel to the row and taps 确定. */
    private void pick(int row) {
        Dialog picker = driver.showingDialog();
        assertNotNull("the picker shows", picker);
        View root = picker.getWindow().getDecorView();
        java.util.List<View> wheels = new ArrayList<>();
        // collect gathers every view of the given class under root, and only the first wheel is
        // turned.
        collect(root, WheelView.class, wheels);
        ((WheelView) wheels.get(0)).setCurrentItem(row);
        java.util.List<View> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (View t : texts) {
            // contentEquals compares against the CharSequence from getText; every view reading 确定
            // is tapped.
            if ("确定".contentEquals(((TextView) t).getText())) {
                tap(t);
            }
        }
        // Confirming must close the picker.
        assertFalse(picker.isShowing());
    }

    /**
     * The first audit (as the raise form opens it): leaving asks to stay, and staying covers the
     * form with the countdown until 返回修改; 与患者关系 shows only the chosen relation's fields;
     * the patient and a medical photo are sent, the success page shows the supplement entry while
     * the credit supplement is unsaved, and an edit in review re-opens the saved form locked under
     * its masks.
     */
    @Test
    public void firstAuditSubmitsShowsSuccessAndEditReopens() {
        CheckActivity check = openFirstAudit(logIn());
        View panel = check.findViewById(R.id.layout_check_detention);
        // The countdown panel starts hidden.
        assertFalse(panel.isShown());
        // Leaving a new form first asks to stay; staying shows the 24 h countdown panel over the form.
        check.onBackPressed();
        driver.idle(Duration.ofMillis(300));
        // tv_left is the stay choice of the leave dialog: the activity does not finish and the
        // panel shows.
        tap(driver.shownDialog().findViewById(R.id.tv_left));
        assertFalse(check.isFinishing());
        assertTrue(panel.isShown());
        // The panel is taller than the form's container, so it covers the whole form.
        assertTrue(panel.getHeight() > check.findViewById(R.id.sl_container).getHeight());
        // The first visible text is the countdown as hh:mm:ss, starting just under or at 24 hours;
        // for example 23:59:58 matches.
        assertTrue(StartDriver.visibleTexts(panel).get(0).matches("2[34]:\\d\\d:\\d\\d"));
        // 返回修改 hides the panel again.
        tap(check.findViewById(R.id.tv_return));
        assertFalse(panel.isShown());

        // 与患者关系 stands above the fields it shows: 本人's, or the initiator's and the patient's.
        int[] me = {R.id.mv_me_name, R.id.mv_me_card};
        int[] other = {R.id.mv_other_startName, R.id.mv_other_startCode, R.id.mv_other_illName, R.id.rbv_card_type, R.id.mv_other_illcode};
        // Row 1 is tried first and row 0 (本人) last, which checks switching both ways and leaves
        // the self fields in place for the rest of the test to fill.
        for (int row : new int[]{1, 0}) {
            tap(check.findViewById(R.id.msv_relation));
            pick(row);
            View relation = check.findViewById(R.id.msv_relation);
            for (int id : row == 0 ? me : other) {
                // Each field for the chosen relation shows and stands below the relation picker.
                assertTrue(check.findViewById(id).isShown() && top(check.findViewById(id)) > top(relation));
            }
            for (int id : row == 0 ? other : me) {
                assertFalse(check.findViewById(id).isShown());
            }
        }

        type(check, R.id.mv_me_name, "张三");
        tap(check.findViewById(R.id.tv_put));
        // Validation goes in order: name, then ID card, then medical photo, and each submit here
        // fixes one gap.
        assertEquals("请填写身份证号码", latestToast());
        type(check, R.id.mv_me_card, "110101196001011234");
        tap(check.findViewById(R.id.tv_put));
        assertEquals("请上传医疗材料照片", latestToast());
        // The medical photo points at a file on the replacement server and is handed over through
        // takeSuccess.
        check.takeSuccess(TResult.of(new ArrayList<>(Collections.singletonList(
                TImage.of(ReplacementServer.baseUrl() + "/files/diagnosis.jpg")))));
        tap(check.findViewById(R.id.tv_put));

        Activity success = driver.launchNext(Duration.ofSeconds(10));
        assertTrue(success instanceof CheckSuccessActivity);
        // The draft is gone because it has become the case.
        assertTrue("the saved raise is this case now, no draft", ReplacementServer.store().drafts.isEmpty());
        // Takes the last case that has a base, in the store's iteration order.
        JsonObject kept = ReplacementServer.store().cases.values().stream()
                .filter(c -> c.has("base")).reduce((a, b) -> b).get();
        assertEquals("张三", kept.getAsJsonObject("base").get("patientRealName").getAsString());
        assertEquals(TITLE, kept.getAsJsonObject("base").get("title").getAsString());
        // The supplement entry shows only after the success page has loaded the case.
        assertTrue(driver.idleUntil(() -> success.findViewById(R.id.tv_materials).isShown(), Duration.ofSeconds(10)));
        StartDriver.assertOnScreen(success.findViewById(R.id.tv_materials_des));
        StartDriver.assertOnScreen(success.findViewById(R.id.tv_my_raise));
        assertFalse("help is for visitors", success.findViewById(R.id.tv_help).isShown());
        tap(success.findViewById(R.id.tv_materials));
        Intent supplement = driver.awaitStartedActivity(Duration.ofSeconds(5));
        assertEquals(PropertyActivity.class.getName(), supplement.getComponent().getClassName());

        // Once in review, the case opens to edit locked.
        kept.addProperty("status", "submitted");
        // The case's status is changed directly on the store object to stand for review, then the
        // audit is reopened by its infoUuid.
        CheckActivity.startWithInfoUuid(success, kept.get("infoUuid").getAsString());
        Activity edit = driver.launchNext(Duration.ofSeconds(5));
        // The saved fields load from the server, so the test waits for the name to appear.
        assertTrue(driver.idleUntil(() -> "张三".equals(((MateriaInputView) edit.findViewById(R.id.mv_me_name)).getContent()),
                Duration.ofSeconds(10)));
        assertEquals("110101196001011234", ((MateriaInputView) edit.findViewById(R.id.mv_me_card)).getContent());
        // Each mask lies over the section it locks.
        driver.idle(Duration.ofMillis(100));
        // Every mask must show and be as tall as its parent so that it covers the section. All but
        // the poverty-grid mask have a positive height; that one is 0 because its grid stays
        // closed.
        for (int id : new int[]{R.id.v_mask_materia, R.id.v_mask_image, R.id.v_mask_poor_raido, R.id.v_mask_image_poor}) {
            View mask = edit.findViewById(id);
            assertTrue(mask.isShown() && mask.getHeight() == ((View) mask.getParent()).getHeight());
            // The poverty proof grid stays closed while no poverty answer is chosen.
            assertEquals(id != R.id.v_mask_image_poor, mask.getHeight() > 0);
        }
    }

    /**
     * The first audit shows its title, its consultation panel (whose close mark slides it out) and
     * 电话咨询, which opens the dialer; the poverty question starts with neither answer chosen, its
     * tip and proof grid opening after 是 and closing after 否.
     */
    @Test
    public void firstAuditShowsItsWordsPanelAndPovertyQuestion() {
        CheckActivity check = openFirstAudit(logIn());
        // The title is looked up inside the custom bar, not anywhere on the page.
        TextView title = check.findViewById(R.id.cus_bar).findViewById(R.id.tv_title);
        StartDriver.assertOnScreen(title);
        assertEquals("申请筹款", title.getText().toString());
        View consultation = check.findViewById(R.id.ll_consultation);
        // The panel slides in, and translationX reaches 0 once it is fully in.
        assertTrue(driver.idleUntil(() -> consultation.getTranslationX() == 0, Duration.ofSeconds(5)));
        View marquee = check.findViewById(R.id.simpleMarqueeView);
        StartDriver.assertOnScreen(marquee);
        tap(check.findViewById(R.id.iv_close));
        // getGlobalVisibleRect returns false when no part of the marquee is on screen.
        assertFalse("the panel slid out with its words", marquee.getGlobalVisibleRect(new Rect()));
        TextView call = check.findViewById(R.id.tv_call);
        assertEquals("电话咨询", call.getText().toString());
        tap(call);
        // 电话咨询 starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, driver.awaitStartedActivity(Duration.ofSeconds(5)).getAction());

        View poor = check.findViewById(R.id.rbv_poor);
        StartDriver.assertOnScreen(StartDriver.find(check.findViewById(R.id.ll_poor_contain), "患者是否享受贫困救助（低保、建档立卡等）"));
        RadioButton yes = poor.findViewById(R.id.rb_checked);
        RadioButton no = poor.findViewById(R.id.rb_unchecked);
        // Neither answer is chosen at the start.
        assertFalse(yes.isChecked() || no.isChecked());
        View tip = check.findViewById(R.id.tv_poor_tip);
        View grid = check.findViewById(R.id.rv_image_poor);
        assertFalse(tip.isShown() || grid.isShown());
        // 是 opens the tip and the proof grid, and 否 closes them again.
        tap(yes);
        StartDriver.assertOnScreen(tip);
        StartDriver.assertOnScreen(grid);
        tap(no);
        assertFalse(tip.isShown() || grid.isShown());
    }

    /** The audit result page of another's case thanks the visitor and offers help, none of the owner's buttons. */
    @Test
    public void auditResultOfAnotherCaseShowsNoOwnersButtons() {
        logIn();
        // The case belongs to another registered user, not to the logged-in one.
        JsonObject kept = ReplacementServer.store().newCase(ReplacementServer.store().newUser("13800138999"));
        Router.getInstance().buildPostcard("/check/success").withString("infoUuid", kept.get("infoUuid").getAsString())
                .withBoolean("isFromMaterialVerify", true).navigation();
        Activity result = driver.launchNext(Duration.ofSeconds(5));
        View help = result.findViewById(R.id.tv_help);
        assertTrue(driver.idleUntil(help::isShown, Duration.ofSeconds(10)));
        StartDriver.assertOnScreen(help);
        // The visitor's wording replaces the owner's success message.
        assertEquals("感谢您的关注", ((TextView) result.findViewById(R.id.tv_success)).getText().toString());
        for (int id : new int[]{R.id.tv_materials, R.id.tv_materials_des, R.id.tv_my_raise}) {
            assertFalse(result.findViewById(id).isShown());
        }
    }

    /** A new first audit for the logged-in user's saved raise, opened as the raise form opens it. */
    private CheckActivity openFirstAudit(JsonObject user) {
        JsonObject draft = new JsonObject();
        draft.addProperty("title", TITLE);
        // A draft keyed by the user's userId stands for the saved raise that the first audit
        // belongs to.
        ReplacementServer.store().drafts.put(user.get("userId").getAsString(), draft);
        Intent intent = new Intent(driver.app, CheckActivity.class);
        // These extras are what the raise form passes when it opens the first audit.
        intent.putExtra("title", TITLE);
        intent.putExtra("content", STORY);
        intent.putExtra("amount", "20000");
        intent.putExtra("infoUuid", "");
        intent.putExtra("cacheId", "1");
        return (CheckActivity) driver.launch(intent);
    }

    /**
     * A case the initial audit sent back: the raise form shows why, 去修改 opens the case's raise
     * to edit with the reasons, and the edit goes on to its first audit, which sends it back to
     * review.
     */
    @Test
    public void rejectedRaiseIsEditedAndResubmitted() {
        JsonObject user = logIn();
        // A case of the logged-in user is sent back with a reason; its base holds complete
        // self-relation details, so the first audit later has nothing left to fill.
        JsonObject kept = ReplacementServer.store().newCase(user);
        kept.addProperty("status", "rejected");
        kept.addProperty("rejectMessage", "图片不清晰");
        String picture = ReplacementServer.baseUrl() + "/files/diagnosis.jpg";
        JsonObject base = new Gson().fromJson("{\"title\":\"" + TITLE + "\",\"content\":\"" + STORY + "\",\"targetAmount\":20000,"
                + "\"attachments\":[\"" + picture + "\"],\"relType\":\"SELF\",\"patientIdType\":1,\"patientRealName\":\"张三\","
                + "\"patientIdCard\":\"110101196001011234\",\"preAuditImageUrl\":\"" + picture + "\"}", JsonObject.class);
        kept.add("base", base);

        Activity raise = driver.launch(new Intent(driver.app, RaiseActivity.class));
        // The form fetches the rejected case when it opens, so the reject dialog may take up to 10
        // s.
        assertTrue("the reject shows", driver.idleUntil(() -> driver.showingDialog() != null, Duration.ofSeconds(10)));
        Dialog reject = driver.shownDialog();
        assertTrue(StartDriver.visibleTexts(reject.getWindow().getDecorView()).contains("图片不清晰"));
        // 去修改 loads the case into the form, together with its reject reason.
        tap(reject.findViewById(R.id.tv_toModule));
        EditText title = raise.findViewById(R.id.et_title);
        assertTrue("the case opens to edit", driver.idleUntil(() -> TITLE.equals(title.getText().toString()), Duration.ofSeconds(10)));
        // The title is open to edit.
        assertTrue(title.isEnabled());
        assertEquals("图片不清晰", ((TextView) raise.findViewById(R.id.tv_reject_image)).getText().toString());
        title.setText("救救我的父亲，手术在即");
        tap(raise.findViewById(R.id.tv_put));
        confirmAfterCountdown(driver.showingDialog());

        Activity check = driver.launchNext(Duration.ofSeconds(10));
        assertTrue(driver.describe(check), check instanceof CheckActivity);
        assertTrue(driver.idleUntil(() -> "张三".equals(((MateriaInputView) check.findViewById(R.id.mv_me_name)).getContent()),
                Duration.ofSeconds(10)));
        // The loaded fields are complete, so submitting without changes is accepted.
        tap(check.findViewById(R.id.tv_put));
        // The resubmit sets the case back to submitted, and the edited title is stored with it.
        assertTrue("the case is back in review", driver.idleUntil(() -> "submitted".equals(kept.get("status").getAsString()),
                Duration.ofSeconds(10)));
        assertEquals("救救我的父亲，手术在即", kept.getAsJsonObject("base").get("title").getAsString());
    }

    private static int top(View view) {
        // getLocationInWindow fills x and y; only y is returned, for comparing vertical order.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void type(Activity activity, int inputId, String text) {
        ((EditText) activity.findViewById(inputId).findViewById(R.id.et_inputContent)).setText(text);
    }

    /** OK is locked for the 5 s countdown, then confirms. */
    private void confirmAfterCountdown(Dialog confirm) {
        TextView ok = confirm.findViewById(R.id.tv_ok);
        // OK is not clickable at first.
        assertFalse("OK is locked during the countdown", ok.isClickable());
        // Allows up to 120 s for the countdown to unlock OK.
        assertTrue(driver.idleUntil(ok::isClickable, Duration.ofSeconds(120)));
        // Once the countdown is over, the button reads 确认 again.
        assertEquals("确认", ok.getText().toString());
        tap(ok);
        assertFalse(confirm.isShowing());
    }

    private RaiseActivity2 openRaise2() {
        Router.getInstance().buildPostcard("/raise/entrance").navigation();
        Activity activity = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(activity instanceof RaiseActivity2);
        // Waits until the amount field exists, that is, until the first step's view is in place.
        assertTrue(driver.idleUntil(() -> activity.findViewById(R.id.et_amount) != null, Duration.ofSeconds(5)));
        return (RaiseActivity2) activity;
    }

    /**
     * Both forms use these ids, and the story is always STORY.
     */
    private static void fillBasic(Activity activity, String amount, String title) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_content)).setText(STORY);
    }

    /** The text shows under the root, as a user scrolls to it. */
    private static View assertShows(View root, String text) {
        View shown = find(root, text);
        assertNotNull(text + " shows", shown);
        StartDriver.assertOnScreen(shown);
        return shown;
    }

    /** The question shows above its group of choices. */
    private static void assertQuestionAbove(View page, String question, int groupId) {
        View label = assertShows(page, question);
        // The label's window y must be smaller than that of its choice group.
        assertTrue(question + " stands above its choices", top(label) < top(page.findViewById(groupId)));
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        // Returns the first added fragment of the class, or fails the test.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not added");
    }

    private static View page(Activity activity, Class<? extends Fragment> cls) {
        return fragment(activity, cls).getView();
    }

    /**
     * A tap, then the time a user takes before the next: the click guards ignore a second tap
     * within 600 ms of wall-clock time (SafeClickListener reads Calendar).
     */
    private void tap(View view) {
        StartDriver.tap(view);
        // Idling lets the tap's work run on the looper, and the sleep lets wall-clock time pass;
        // together over 600 ms of real time passes before the next tap.
        driver.idle(Duration.ofMillis(700));
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

}
