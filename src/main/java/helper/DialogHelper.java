/*
 * Shows the push-permission dialog when notifications are off and the prompt interval has passed,
 * recording the time before showing. Otherwise it calls onDismiss at once, so the caller's next
 * step follows on both paths.
 */
package helper;

import android.content.DialogInterface;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.common.dialog.SdchouPushPermisionDialog;
import com.fendetor.aixinchou.common.helper.PushHelper;

/**
 * Startup dialogs of the main screen, one after another: the notification prompt (at most once a
 * day, while notifications are off), then whatever the caller shows on dismiss.
 */
public class DialogHelper {

    public static void show(ActivityDelegate delegate, DialogInterface.OnDismissListener onDismiss) {
        if (!PushHelper.isNotificationEnabled() && PushHelper.isPromptTimeout()) {
            PushHelper.recordPromptTime();
            SdchouPushPermisionDialog dialog = new SdchouPushPermisionDialog(delegate);
            dialog.setOnDismissListener(onDismiss);
            dialog.show();
            return;
        }
        if (onDismiss != null) {
            // No dialog exists on this path, so the listener gets null and must not use its dialog
            // argument.
            onDismiss.onDismiss(null);
        }
    }
}
