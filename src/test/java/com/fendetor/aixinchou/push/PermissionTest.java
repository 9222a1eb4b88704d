/*
 * Tests how PermissionHelper asks for a permission and reports the answer. request() asks for the
 * camera from a real screen, catches the recorded start of TransparentActivity and builds that
 * activity. Each test then feeds the prompt a system answer through onRequestPermissionsResult,
 * using request code 1000, and checks what the callback appended to answers.
 */
package com.fendetor.aixinchou.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.messege.MessageActivity;
import com.zenvotia.module.common.permission.TransparentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;

/**
 * Runtime permissions: PermissionHelper asks through the transparent activity and reports the
 * answer (granted, or denied after the "go to settings" dialog); a permission already held is
 * reported granted without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * The one permission, used both for the request and as the permission list of the simulated
     * system result.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private final StartDriver driver = new StartDriver();
    /**
     * Each callback appends one line, and the tests wait until the list is non-empty because the
     * answer is reported asynchronously.
     */
    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() {
        // Resets static state between tests, since PermissionHelper is used through its
        // getInstance singleton.
        StartDriver.resetProcessStatics();
    }

    @Test
    public void requestReportsGranted() {
        TransparentActivity prompt = request();
        // The prompt asked the system with request code 1000, the code passed back to it in the
        // simulated result below.
        assertEquals(1000, shadowOf(prompt).getLastRequestedPermission().requestCode);
        prompt.onRequestPermissionsResult(1000, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(driver.idleUntil(() -> !answers.isEmpty(), Duration.ofSeconds(2)));
        assertEquals("granted", answers.get(0));
        // Once it has reported, the prompt finishes.
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void refusedRequestOffersSettingsAndReportsDenied() {
        TransparentActivity prompt = request();
        prompt.onRequestPermissionsResult(1000, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial is not reported at once: the settings dialog shows first, and answers stays
        // empty until one of its buttons is tapped.
        AlertDialog dialog = (AlertDialog) driver.showingDialog();
        assertNotNull(dialog);
        assertTrue(answers.isEmpty());
        // Lets the dialog finish showing before its button is tapped.
        driver.idle(Duration.ofMillis(100));
        // The negative button turns down going to settings, and only then is the denial reported
        // with the denied permission names.
        StartDriver.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(driver.idleUntil(() -> !answers.isEmpty(), Duration.ofSeconds(2)));
        assertEquals("denied " + Manifest.permission.CAMERA, answers.get(0));
    }

    @Test
    public void heldPermissionIsGrantedWithoutAsking() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        TransparentActivity prompt = request();
        // A permission that is already held is never requested from the system at all.
        assertEquals(null, shadowOf(prompt).getLastRequestedPermission());
        assertTrue(driver.idleUntil(() -> !answers.isEmpty(), Duration.ofSeconds(2)));
        assertEquals("granted", answers.get(0));
    }

    /** Asks for the camera from a screen of the app and opens the prompt it starts. */
    private TransparentActivity request() {
        // MessageActivity only serves as a host screen that can start the prompt.
        Activity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PermissionHelper.getInstance().requestPermissions(screen, CAMERA, "相机权限使用说明", "用于拍摄照片视频等",
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        answers.add("granted");
                    }

                    @Override
                    public void onDenied(String[] denied) {
                        // Joins the denied names with commas; for this camera-only request the
                        // line reads "denied android.permission.CAMERA".
                        answers.add("denied " + String.join(",", denied));
                    }
                });
        // The helper starts the prompt instead of asking directly; the start is only recorded, so
        // the test builds the activity itself.
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TransparentActivity.class.getName(), next.getComponent().getClassName());
        TransparentActivity prompt = Robolectric.buildActivity(TransparentActivity.class, next).setup().get();
        // Lets the prompt run its first step, either asking the system or reporting a held grant.
        driver.idle(Duration.ofMillis(100));
        return prompt;
    }
}
