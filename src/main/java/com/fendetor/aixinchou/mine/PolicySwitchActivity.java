/*
 * Shows the state of four system permissions as on/off icons and sends each tap to system
 * settings. Clicks are wired once in afterBind. The icons are recomputed in onResumeExt, so a
 * change made in settings appears when the user returns. Location, camera and storage open the
 * app's details page; notifications open the app's notification page.
 */
package com.fendetor.aixinchou.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;

import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;

/**
 * System permission switches (location, camera, storage, notifications). Each switch shows the
 * current grant; the app cannot change a grant itself, so a tap opens the system settings page
 * where the user does, and the switches are read again when the page comes back.
 */
@RouteAnnotation(path = "/setting/switch")
public class PolicySwitchActivity extends SDChouNavigationActivity {

    @BindView(R.id.im_loc)
    ImageView imLoc;
    @BindView(R.id.im_camera)
    ImageView imCamera;
    @BindView(R.id.im_storage)
    ImageView imStorage;
    @BindView(R.id.im_push)
    ImageView imPush;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_policy_switch;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("系统权限管理").setBackVisible(true);
        // One listener serves the three runtime-permission icons, because they all lead to the
        // same app details page.
        SafeClickListener openAppSettings = new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A package URI built from this app's own package name selects its details page
                // rather than a general list.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        };
        imLoc.setOnClickListener(openAppSettings);
        imCamera.setOnClickListener(openAppSettings);
        imStorage.setOnClickListener(openAppSettings);
        imPush.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // EXTRA_APP_PACKAGE tells the notification settings screen which app to show.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        // Location counts as on when either fine or coarse access is granted; coarse access alone
        // still shows on.
        showSwitch(imLoc, granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION));
        showSwitch(imCamera, granted(Manifest.permission.CAMERA));
        // From API 33 (TIRAMISU), image access is its own media permission, so that permission is
        // checked there instead of READ_EXTERNAL_STORAGE.
        showSwitch(imStorage, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? granted(Manifest.permission.READ_MEDIA_IMAGES)
                : granted(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Notifications are not checked as a permission here; the app-level enabled flag decides
        // the icon.
        showSwitch(imPush, NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    /**
     * True only for PERMISSION_GRANTED; any other result gives false.
     */
    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showSwitch(ImageView view, boolean on) {
        view.setImageResource(on ? R.mipmap.setting_on : R.mipmap.setting_off);
    }
}
