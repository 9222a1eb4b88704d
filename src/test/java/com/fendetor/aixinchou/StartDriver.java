/*
 * Holds the current test's Application and gives the tests ways to start and wait, to read what
 * the screen shows, and to act on it. Waiting combines two clocks. Robolectric's paused main
 * looper is advanced in virtual time, while real sleeps let requests on real threads post their
 * results back to it. The static resets clear process-wide singletons between tests, because
 * Robolectric reuses the class loader.
 */
package com.fendetor.aixinchou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.common.base.BaseApplication;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * Drives the app under Robolectric the way a user does: starts the launcher activity of the
 * manifest, lets the main looper run (virtual time) while background requests finish (real time),
 * opens each activity the app starts, taps views, and describes or draws what is on screen.
 */
public class StartDriver {

    /**
     * The Application Robolectric made for the current test. All preferences and started-activity
     * lookups go through it.
     */
    public final Application app;

    public StartDriver() {
        app = RuntimeEnvironment.getApplication();
        // A background task of an earlier test may have made SpUtils again on that test's app.
        clearStatic(app.util.SpUtils.class, "instance", null);
    }

    /** The MAIN/LAUNCHER intent of this package, as the home screen would send it. */
    public Intent launcherIntent() {
        // Resolved from the merged manifest, so the walk follows whichever activity the build
        // marks as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        return intent;
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the returned activity
            // is in front and laid out.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // A short idle lets the work the activity posted during setup run before the caller
            // looks at it.
            idle(Duration.ofMillis(100));
            return activity;
        } catch (ClassNotFoundException e) {
            // A started activity that is missing from the test classpath fails the test, naming
            // its component.
            throw new AssertionError("started activity is not in the build: " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper in steps of virtual time, letting background threads deliver between
     * steps, until the app starts an activity; that activity is then launched. Gives up after the
     * given virtual time.
     */
    public Activity launchNext(Duration maxVirtual) {
        Intent next = awaitStartedActivity(maxVirtual);
        if (next == null) {
            throw new AssertionError("no activity was started within " + maxVirtual);
        }
        return launch(next);
    }

    public Intent awaitStartedActivity(Duration maxVirtual) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent from the queue, so the array keeps it for the
        // return. Each Intent is handed out only once.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, maxVirtual);
        return next[0];
    }

    public void idle(Duration virtual) {
        // Advances the paused main looper's clock and runs every task due within that span,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(virtual);
    }

    /** Runs the main looper until the condition holds, within the given virtual time (and as much real time). */
    public boolean idleUntil(java.util.function.BooleanSupplier condition, Duration maxVirtual) {
        long started = System.nanoTime();
        // Each round advances 100 ms of virtual time and sleeps 20 ms of real time. For example,
        // 10 s takes 101 rounds and about 2 s of real time.
        long stepMs = 100;
        for (long t = 0; t <= maxVirtual.toMillis(); t += stepMs) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(Duration.ofMillis(stepMs));
            pause(20);
        }
        // Work on real threads (requests, image loads) can take longer on a busy machine: wait on
        // until the same span of real time has passed, the clock going at the real pace.
        long realEnd = started + maxVirtual.toNanos();
        // Goes on until maxVirtual of real time has passed since the start, e.g. 10 s in all. Each
        // round now advances 50 ms of virtual time and sleeps 50 ms, so the clock keeps pace with
        // real time.
        while (System.nanoTime() < realEnd) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(Duration.ofMillis(50));
            pause(50);
        }
        // A last check after the deadline, so a condition met in the final round still counts.
        return condition.getAsBoolean();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog on top, if it is showing. */
    public Dialog showingDialog() {
        // A dialog of a screen that is no longer in front (the home's ad pop-up can come up late
        // behind a screen opened meanwhile) is not what the user sees.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks newest first, skipping dialogs whose owner activity is not resumed; a dialog with
        // no activity owner is never skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Activity owner = ownerOf(dialog);
            if (owner != null && !resumed(owner)) {
                continue;
            }
            // The first dialog not skipped decides: if it is no longer showing the result is null,
            // not an older dialog below it.
            return dialog.isShowing() ? dialog : null;
        }
        return null;
    }

    /** The activity a dialog was built on, or null when it was built on another context. */
    public static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps context wrappers until the first Activity. A chain that ends in an Application
        // or another plain context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static boolean resumed(Activity activity) {
        try {
            return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity) == Stage.RESUMED;
        } catch (IllegalArgumentException destroyed) {
            return false;
        }
    }

    /**
     * The dialog on top, which must show at a width a user can read: at least half the screen and
     * no more than all of it (a wrap-content window of match-parent views comes out 0 px wide).
     */
    public Dialog shownDialog() {
        // Gives a dialog shown by the last action time to appear.
        idle(Duration.ofMillis(100));
        Dialog dialog = showingDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shows");
        }
        int width = dialog.getWindow().getDecorView().getWidth();
        int screen = app.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen, widths from 540 to 1080 px pass, while 0 px or 400 px fail.
        if (width < screen / 2 || width > screen) {
            throw new AssertionError("the dialog is " + width + " px wide on a " + screen + " px screen");
        }
        return dialog;
    }

    /** Texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown checks the view and all its ancestors, so a hidden subtree is skipped as a
        // whole.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and the rest are trimmed, so "  OK " is listed as "OK".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The view itself or its nearest parent that handles clicks. */
    public static View clickable(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            // Climbs until it finds a view with a click listener. The top view's parent is not a
            // View, which ends the climb.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // With no handler on the way up, falls back to the view itself.
        return v == null ? view : v;
    }

    /** The first text view under the view that shows exactly the text, or null. */
    public static View find(View view, String text) {
        // Matches the whole text exactly, case included. The search is depth-first, so the
        // earliest view in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the view and every view under it that is of the type, in layout order. */
    public static void collect(View view, Class<?> type, List<View> found) {
        // The starting view itself is included when it matches.
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * The text of the last toast: the app's toasts carry their text in a custom view (a text view,
     * or the first non-empty text under it); a plain text toast has no view.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            // A toast without a view was made from plain text, which only the shadow holds.
            return ShadowToast.getTextOfLatestToast();
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<View> texts = new ArrayList<>();
        collect(view, TextView.class, texts);
        for (View t : texts) {
            // Empty text views are skipped; the first non-empty one in layout order is taken as
            // the toast's text.
            if (((TextView) t).getText().length() > 0) {
                return ((TextView) t).getText().toString();
            }
        }
        return null;
    }

    /**
     * Taps the view as a user can: it must be shown, have a size and lie inside its window, the
     * window inside the screen. A view below the fold of a scroll view is scrolled to first. The
     * tap reaches the view or its nearest parent that handles clicks, as a touch does.
     */
    public static void tap(View view) {
        assertOnScreen(view);
        // performClick runs the listener at once; any work the listener posts runs only when the
        // caller idles.
        clickable(view).performClick();
    }

    public static void assertOnScreen(View view) {
        // Walks up from the view, scrolling each scroll view or view pager ancestor so the view is
        // in its viewport before visibility is checked.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.ScrollView || parent instanceof androidx.core.widget.NestedScrollView) {
                int top = 0;
                // Sums the tops from the view up to the scroll view's direct child, giving the
                // view's offset inside the scrolled content.
                for (View c = view; c != v; c = (View) c.getParent()) {
                    top += c.getTop();
                }
                // Scrolls just far enough to bring the view's bottom edge to the scroll view's
                // bottom. For example, top 900 and height 100 in a 600 px scroll view scroll to
                // 400, and a view already inside gives 0.
                parent.scrollTo(0, Math.max(0, top + view.getHeight() - parent.getHeight()));
            }
            if (parent instanceof androidx.viewpager.widget.ViewPager) {
                // A page change animates over frames, which don't run here: the scroll to the
                // current page is finished at once.
                parent.scrollTo(((androidx.viewpager.widget.ViewPager) parent).getCurrentItem() * parent.getWidth(), 0);
            }
        }
        Rect rect = new Rect();
        View root = view.getRootView();
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // A view partly clipped off its window fails the visible-height check. A window taller
        // than the screen fails too, since part of it could not be seen.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(rect)
                || rect.height() < view.getHeight() || root.getHeight() > screenHeight) {
            throw new AssertionError(name + " is not on screen: shown " + view.isShown() + ", size " + view.getWidth()
                    + "x" + view.getHeight() + ", visible " + rect + ", window height " + root.getHeight() + " of " + screenHeight);
        }
    }

    /**
     * Taps (as tap does) after the double-tap guard's 600 ms: SafeClickListener ignores a second
     * tap within 600 ms of wall-clock time.
     */
    public static void clickLater(View view) {
        // A real sleep, not virtual time, because the guard measures wall-clock time.
        pause(650);
        tap(view);
    }

    /** The first-run agreement as an earlier run of this app version stored it. */
    /** On the login page: types the phone, asks for a code, types the code the server issued and ticks the agreement. */
    public void fillPhoneLogin(Activity page, String phone) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        // The send button sits behind the double-tap guard, so it is tapped with the delay.
        clickLater(page.findViewById(R.id.tv_send_code));
        // The code is taken from ReplacementServer's record, polled while the looper runs, for up
        // to 30 s.
        if (!idleUntil(() -> ReplacementServer.lastIssuedCode(phone) != null, Duration.ofSeconds(30))) {
            throw new AssertionError("no code was issued to " + phone);
        }
        ((EditText) page.findViewById(R.id.et_code)).setText(ReplacementServer.lastIssuedCode(phone));
        // Ticking the agreement is the last step; nothing is submitted here.
        tap(page.findViewById(R.id.iv_protocol));
    }

    /**
     * Written with commit, which writes synchronously, so an activity launched next already reads
     * the values.
     */
    public void storeAgreement() {
        prefs("cache").edit().putBoolean("agree", true)
                .putString("agreedAppVersion", utils.AppHelper.getAppVersionName(app)).commit();
    }

    public SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Sets a field of the object, whatever its access. */
    public static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // Only fields declared on the object's own class are found, not inherited ones, and a
            // missing field fails the test.
            field.set(target, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** One line per screen: the activity, the dialog on top if any, and the texts shown. */
    public String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("[screen] ").append(activity.getClass().getName());
        // The activity window's texts come first, then those of any dialog on top.
        sb.append("\n  texts: ").append(visibleTexts(activity.getWindow().getDecorView()));
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            sb.append("\n  dialog: ").append(dialog.getClass().getName());
            sb.append("\n  dialog texts: ").append(visibleTexts(dialog.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /**
     * Draws the activity's window, with the showing dialog's window centred over it, into a PNG.
     */
    public File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1 px, so a window not yet laid out still makes a valid bitmap.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white ground goes down first, as the decor view may leave parts transparent.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // A translucent black layer dims the activity, then the dialog's decor is drawn
            // centred over it.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - dialogDecor.getWidth()) / 2f, (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        // Creates the output directory on the first shot; an existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * BaseApplication keeps its instance in statics guarded for one Application per process, and
     * SpUtils caches the preferences of that Application; Robolectric makes a new Application per
     * test in the same class loader, so these are cleared after each test for the next test's
     * Application.
     */
    public static void resetProcessStatics() {
        // Given Boolean.FALSE rather than null, so a primitive boolean field can take the value as
        // well.
        clearStatic(BaseApplication.class, "initialized", Boolean.FALSE);
        clearStatic(BaseApplication.class, "instance", null);
        clearStatic(app.util.SpUtils.class, "instance", null);
    }

    /** Sets a static field back to null, as a new process would have it. */
    public static void clearStatic(Class<?> cls, String name) {
        // Only this null form is public; the flag reset above uses the private form with its own
        // value.
        clearStatic(cls, name, null);
    }

    private static void clearStatic(Class<?> cls, String name, Object value) {
        try {
            // Looks only at fields declared on that exact class; a missing field fails with an
            // AssertionError.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
