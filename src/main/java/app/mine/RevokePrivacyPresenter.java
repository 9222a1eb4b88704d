/*
 * Adds a setting row that withdraws consent to the privacy policy. A tap only opens a confirmation
 * dialog. Its positive button runs revoke, which clears both the stored and the in-memory consent
 * flags, logs out every module through the router and then exits the app. The negative button has
 * a null listener, so it just closes the dialog and changes nothing.
 */
package app.mine;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;

import app.router2.Router;
import app.util.SpUtils;
import helper.AppExitHelper;

/**
 * Row to withdraw the privacy-policy agreement. After confirming, the stored agreement is cleared
 * (the next launch asks again), the user is logged out and the app closes.
 */
public class RevokePrivacyPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder revokeHolder;

    public RevokePrivacyPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.revokeHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.revokeHolder.setLeftText("撤回隐私政策同意").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // Nothing is cleared until the user confirms, so tapping the row and then cancelling
        // leaves consent and login untouched.
        new AlertDialog.Builder(this.mActivityContext.getActivity())
                .setTitle("撤回隐私政策同意")
                .setMessage("撤回同意后，将退出登录并关闭应用，您需要重新同意隐私政策才能继续使用。")
                .setPositiveButton("确定撤回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the dialog's button click, after the user has confirmed.
                        revoke();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void revoke() {
        // Writes false under the agree key of the cache preferences, the value that survives a
        // restart.
        SpUtils.getInstance().setSpName("cache").putBoolean("agree", false);
        // The static flag is cleared as well, so code that still runs before the process ends also
        // sees no consent.
        MainApplication.sAgreedPrivacy = false;
        Router.getInstance().logoutAllModules();
        // Exit comes last, so both flags are already false and the logout has already been
        // requested when the app closes.
        AppExitHelper.exitApp();
    }
}
