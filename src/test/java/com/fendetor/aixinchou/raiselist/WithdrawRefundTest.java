/*
 * Drives the withdraw and refund screens of one fundraising case end to end against the
 * replacement server, whose stored case object the test reads back after each flow. Each test
 * first submits an incomplete form and expects the validation toast. It then fills the form, taps
 * submit again after the double-tap guard has passed, and answers two confirmation dialogs.
 * Finally it checks that the success page opened and that the server-side case holds the submitted
 * values.
 */
package com.fendetor.aixinchou.raiselist;

import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.refund.RefundActivity;
import com.fendetor.aixinchou.refund.RefundSuccessActivity;
import com.fendetor.aixinchou.refund.RefundSureActivity;
import com.fendetor.aixinchou.withdraw.WithDrawActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSuccessActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSureActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.router2.Router;

/**
 * The money flows of a case with the replacement server: a withdraw request from "my raises" and
 * a refund request, each refused while incomplete and kept by the server once complete.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRefundTest extends UserAppTest {

    /**
     * The logged-in user's server record, which is needed to create cases owned by that user.
     */
    private JsonObject user;

    @Before
    @Override
    public void setUp() {
        super.setUp();
        // Runs in every test after the base setup, so each test starts with a fresh login.
        user = RaiseListTest.logIn(driver);
    }

    /**
     * From the list, the withdraw button of a raising case opens the intro and then the form;
     * an incomplete form is refused with its message, a complete one reaches the server and the
     * success page opens.
     */
    @Test
    public void withdrawRequestReachesServerAndShowsSuccess() {
        // The returned object is the case as the server stores it, so the server's later writes
        // ("withdraw", "refund", "status") show up on it.
        JsonObject kept = RaiseListTest.newCase(user, "raising", "妈妈的手术费");
        Activity list = RaiseListTest.openList(driver);
        // On the list item, the tv_materials view is the withdraw entry; it opens the
        // WithDrawSureActivity intro page instead of the form.
        tap(RaiseListTest.item(list, "妈妈的手术费").findViewById(R.id.tv_materials));
        Activity sure = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(sure instanceof WithDrawSureActivity);
        // Lets the intro page's queued main-thread work run before its button is tapped.
        driver.idle(Duration.ofMillis(500));
        tap(sure.findViewById(R.id.tv_put));
        Activity form = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(form instanceof WithDrawActivity);

        // The form opens with an agreement dialog; once it is accepted, the form must stay open.
        agree(driver.showingDialog());
        assertFalse(form.isFinishing());
        driver.idle(Duration.ofMillis(500));

        // Only the reason is filled, so submitting has to stop at the next empty field, whose
        // message is sdchou_withdraw_do.
        text(form, R.id.et_reason, "病情好转，不再需要继续筹款了");
        tap(form.findViewById(R.id.tv_put));
        assertEquals(form.getString(R.string.sdchou_withdraw_do), latestToast());

        text(form, R.id.et_do, "用于支付住院期间的手术和药品费用");
        text(form, R.id.et_condition, "手术顺利，目前在普通病房恢复中");
        ((TextView) form.findViewById(R.id.tv_location)).setText("河南省 郑州市 金水区");
        text(form, R.id.et_location_detail, "经三路12号");
        text(form, R.id.et_contact_name, "李明");
        text(form, R.id.et_contact_call, "13900139000");
        ((TextView) form.findViewById(R.id.tv_contact_relation)).setText("亲属");
        // Uses tapAgain because a second tap on tv_put too soon after the first would be swallowed
        // by the double-tap guard.
        tapAgain(form.findViewById(R.id.tv_put));
        // The submission asks for confirmation twice; both must be accepted before the request is
        // sent.
        confirm();
        confirm();
        Activity success = driver.launchNext(Duration.ofSeconds(10));
        assertTrue(driver.describe(success), success instanceof WithDrawSuccessActivity);

        // Reading the request from the case object proves it reached the server, not just the
        // success page.
        JsonObject request = kept.getAsJsonObject("withdraw");
        assertNotNull("the server keeps the request", request);
        assertEquals("用于支付住院期间的手术和药品费用", request.get("useOfFunds").getAsString());
        assertEquals("13900139000", request.get("emergencyContactPhone").getAsString());
    }

    /**
     * The refund route of a case: its form refuses a request without reason; with a reason the
     * raise is ended, the refund reaches the server and the success page opens.
     */
    @Test
    public void refundWithReasonReachesServerAndShowsSuccess() {
        // A case in "raising" state, which the refund flow moves to "finished".
        JsonObject kept = RaiseListTest.newCase(user, "raising", "爸爸的化疗费");
        RaiseListTest.startApp(driver);
        // Opens the refund intro straight through the router path; the case is chosen by its
        // infoUuid extra.
        Router.getInstance().buildPostcard("/refund/sure").withString("infoUuid", kept.get("infoUuid").getAsString()).navigation();
        Activity sure = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(sure instanceof RefundSureActivity);
        // The button acts on the refund config once the server has answered.
        assertTrue(driver.idleUntil(() -> Boolean.TRUE.equals(field(sure, "canRaiseFinish")), Duration.ofSeconds(10)));
        tap(sure.findViewById(R.id.tv_put));
        Activity form = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(form instanceof RefundActivity);
        agree(driver.showingDialog());
        assertFalse(form.isFinishing());

        // Submitting with no reason must toast the message and send nothing, so the case has no
        // "refund" entry yet.
        tap(form.findViewById(R.id.tv_put));
        assertEquals(form.getString(R.string.sdchou_refund_check_not_reason), latestToast());
        assertFalse(kept.has("refund"));

        text(form, R.id.et_do, "已经筹到足够的费用");
        // A second tap on the same button, so it waits out the guard.
        tapAgain(form.findViewById(R.id.tv_put));
        confirm();
        confirm();
        Activity success = driver.launchNext(Duration.ofSeconds(10));
        assertTrue(success instanceof RefundSuccessActivity);
        assertEquals("已经筹到足够的费用", kept.getAsJsonObject("refund").get("reason").getAsString());
        // The refund also ends the raise on the server.
        assertEquals("finished", kept.get("status").getAsString());
    }

    /** Ticks the agreement of the protocol dialog and confirms it. */
    private void agree(Dialog dialog) {
        // Fails here, rather than with a NullPointerException, when no dialog is showing.
        assertNotNull("the agreement dialog shows", dialog);
        // The protocol row must be ticked first; tv_put then closes the dialog.
        tap(dialog.findViewById(R.id.ll_protocol));
        tap(dialog.findViewById(R.id.tv_put));
        assertFalse(dialog.isShowing());
    }

    /** Waits for the app's confirmation dialog and taps its positive button. */
    private void confirm() {
        // The last toast goes into the failure message because a validation toast is the usual
        // reason no dialog appears.
        assertTrue("no confirmation; last toast: " + latestToast(),
                driver.idleUntil(() -> driver.showingDialog() instanceof AlertDialog, Duration.ofSeconds(10)));
        AlertDialog dialog = (AlertDialog) driver.showingDialog();
        // Short idles before and after the tap let the dialog finish showing and then handle the
        // click.
        driver.idle(Duration.ofMillis(100));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        driver.idle(Duration.ofMillis(200));
    }

    /** A second tap on the same button, after the double-tap guard's time (wall clock). */
    private static void tapAgain(android.view.View button) {
        try {
            // Real sleep, not a looper idle, because the guard measures wall-clock time; 1100 ms
            // is past it.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and still taps, so an interrupt shortens the wait
            // instead of skipping the tap.
            Thread.currentThread().interrupt();
        }
        tap(button);
    }

    /**
     * Reads a private field by reflection; getDeclaredField only sees fields declared on the
     * object's own class, not on superclasses.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            // A missing field or denied access fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
