/*
 * checkVersion sends the current version name to the core service on an IO thread and receives the
 * UpdateInfo on the main thread. A dialog is built on the delegate's activity only when the server
 * names a download URL for a newer update that is mandatory or suggested. The download opens that
 * URL with ACTION_VIEW, so another app handles it. The static checked flag is the only state
 * shared across screens.
 */
package update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.fendetor.aixinchou.model.UpdateInfo;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.VersionUtils;

/**
 * Version check of the screens: asks the server about this app version once per process and, when
 * a newer version is suggested or required, offers to download it. A required update cannot be
 * put off: declining closes the screen.
 */
public class CustomToast {

    /**
     * Set before the request is sent, so a failed or empty answer is not asked again until the
     * process restarts.
     */
    private static boolean checked;

    public static void checkVersion(final ActivityDelegate delegate) {
        if (checked || delegate == null) {
            return;
        }
        checked = true;
        ServiceManager.getCoreService().getUpdateInfo(VersionUtils.getVersionName())
                .compose(SchedulerTransformers.<UpdateInfo>ioToMain())
                .subscribe(new BaseObserver<UpdateInfo>() {
                    @Override
                    public void onNextExt(UpdateInfo info) {
                        super.onNextExt(info);
                        // No dialog without a URL, since the update button would have nothing to
                        // open.
                        if (info == null || info.isLatest() || TextUtils.isEmpty(info.getAndroidUrl())) {
                            return;
                        }
                        // An update that is neither mandatory nor suggested is dropped silently.
                        if (info.isMandatory() || info.isUpdateSuggest()) {
                            showUpdateDialog(delegate.getActivity(), info);
                        }
                    }
                });
    }

    private static void showUpdateDialog(final Activity activity, final UpdateInfo info) {
        // The answer can arrive while the screen is closing, and a dialog on a finishing activity
        // has no window to show in.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(info.getTitle()) ? "发现新版本 " + info.getVersion() : info.getTitle())
                .setMessage(info.getChangeLog())
                .setCancelable(!info.isMandatory())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAndroidUrl())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (info.isMandatory()) {
                            // A mandatory update closes the screen even after the download starts,
                            // so the old version cannot be used on.
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton(info.isMandatory() ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (info.isMandatory()) {
                            activity.finish();
                        }
                    }
                });
        builder.show();
    }
}
