/*
 * Builds one full-screen dialog of a caller-given class for an Activity and shows or dismisses it
 * on request. Touching outside the dialog does not close it. Each shown dialog is registered with
 * DialogManager under the Activity's local class name. Its dismiss listener removes that whole tag
 * again, which clears the entry for every dialog of the same Activity. If the context is not an
 * Activity or the class cannot be built, the holder stays empty and its methods do nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.lifecycle3.StyleIds;
import app.util.Logger;

import java.lang.reflect.Constructor;

public class LoadingDialogHolder {

    private Dialog dialog;

    private String tag;

    /**
     * 初始化loadingDiaog
     *
     * @param context       ，如果传入类为Activity，则取Activity的类名
     * @param dialogClassNew 指定dialog样式，注意请谨慎使用
     */
    public LoadingDialogHolder(Context context, Class<Dialog> dialogClassNew) {
        initDialog(context, dialogClassNew);
    }

    private void initDialog(Context context, Class<Dialog> dialogClassNew) {
        // Without an Activity both fields stay null, so show and dismiss do nothing and isShowing
        // returns false.
        if (!(context instanceof Activity)) {
            return;
        }
        tag = ((Activity) context).getLocalClassName();
        dialog = createDialog(context, dialogClassNew);
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        // Removing by tag drops every dialog registered for this Activity, not only this one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogManager.getInstance().removeDialogs(tag);
            }
        });

        Activity activity = (Activity) context;
        // A destroyed Activity still gets the listener, but the window layout below is not
        // applied.
        if (activity.isDestroyed()) {
            Logger.error(null, "loadingDialog准备show时activity不存在");
            return;
        }
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen in both directions and its content is centered.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private Dialog createDialog(Context context, Class<Dialog> dialogClassNew) {
        Dialog dialog = null;
        try {
            // The class must declare a (Context, int) constructor. It is made accessible so a
            // non-public one also works, and StyleIds.dialogTheme is passed as the int. Any
            // failure, such as a missing constructor or an exception thrown inside it, is printed
            // and null is returned.
            Constructor<Dialog> dialogConstructorNew = dialogClassNew.getDeclaredConstructor(Context.class, int.class);
            dialogConstructorNew.setAccessible(true);
            dialog = dialogConstructorNew.newInstance(context, StyleIds.dialogTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null) {
            // Nothing is shown or registered while the owning Activity is finishing.
            if (dialog.getContext() instanceof Activity && ((Activity) dialog.getContext()).isFinishing()) {
                return;
            }
            dialog.show();
            // The dialog is registered only after it is shown, and each show adds another entry
            // for the same dialog.
            DialogManager.getInstance().addDialog(tag, dialog);
        }
    }
}
