/*
 * Keeps at most one dialog in a static field: show closes any previous dialog before it creates
 * the next, and close clears the field before it dismisses.
 */
package com.zenvotia.login.view;

import android.app.Activity;
import android.app.Dialog;

import com.zenvotia.login.R;

/**
 * The login SDK's loading dialog (layout sd_login_dialog_loading_layout): one at a time, shown
 * over an Activity while a login request runs.
 */
public class SDLoginLoadingDialog {

    /**
     * Holds the Dialog, and through it its Activity, until close runs.
     */
    private static Dialog sDialog;

    private SDLoginLoadingDialog() {
    }

    public static void show(Activity activity) {
        // A finishing Activity cannot host a new window, so nothing is shown, and the earlier
        // dialog, if any, is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        close();
        Dialog dialog = new Dialog(activity, R.style.SDLoginMyDialogStyle);
        dialog.setContentView(R.layout.sd_login_dialog_loading_layout);
        // Back and outside touches cannot dismiss it; only close removes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        sDialog = dialog;
        dialog.show();
    }

    public static void close() {
        Dialog dialog = sDialog;
        // Cleared first, so a second close, or one made during dismiss, finds nothing to do.
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                // dismiss can throw when the owning Activity's window is already gone; the error
                // is only printed.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
