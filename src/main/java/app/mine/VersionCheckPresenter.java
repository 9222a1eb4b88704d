/*
 * Shows a setting row labelled with the installed version name. A tap sends that same name to the
 * core service's update request. The answer is composed with SchedulerTransformers.ioToMain before
 * subscribing, and onNextExt then either shows a toast saying the app is current or opens a
 * dialog. The dialog's positive button hands the download address to the system as a view intent,
 * and its negative button only closes the dialog.
 */
package app.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.model.UpdateInfo;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.util.VersionUtils;

/**
 * Version row: shows the installed version; tapping it asks the server for a newer one and offers
 * the download, or says the app is up to date.
 */
public class VersionCheckPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder versionHolder;

    public VersionCheckPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.versionHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        // The right text is the letter v followed by the version name, so a name of 1.2.3 shows
        // v1.2.3.
        this.versionHolder.setLeftText("检查更新").setRightText("v" + VersionUtils.getVersionName()).setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // Every tap starts a new request; nothing here stops a second tap while the first request
        // is still pending.
        ServiceManager.getCoreService().getUpdateInfo(VersionUtils.getVersionName())
                .compose(SchedulerTransformers.<UpdateInfo>ioToMain())
                .subscribe(new BaseObserver<UpdateInfo>() {
                    @Override
                    public void onNextExt(UpdateInfo info) {
                        super.onNextExt(info);
                        // Three cases count as up to date: no info, a server answer saying latest,
                        // or an empty Android address. Only an answer with latest false and a
                        // non-empty address reaches the dialog, so the dialog's button never
                        // parses an empty address.
                        if (info == null || info.isLatest() || TextUtils.isEmpty(info.getAndroidUrl())) {
                            ToastUtils.show("已是最新版本");
                        } else {
                            showUpdateDialog(info);
                        }
                    }
                });
    }

    private void showUpdateDialog(final UpdateInfo info) {
        final Activity activity = this.mActivityContext.getActivity();
        // The answer arrives later, when the screen may be gone or finishing, so the dialog is
        // skipped silently in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty server title falls back to a fixed prefix plus the version, so a version of
        // 2.1.0 shows the prefix followed by 2.1.0. The change log is shown as the message as it
        // is.
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(info.getTitle()) ? "发现新版本 " + info.getVersion() : info.getTitle())
                .setMessage(info.getChangeLog())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW lets the system choose which app opens the download address;
                        // the activity captured before the dialog starts it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAndroidUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
