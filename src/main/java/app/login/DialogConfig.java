/*
 * Holds the loading dialog classes that can be chosen for a request, plus the default. The dialog
 * draws its own content, a centered spinner, in onCreate, so it needs no layout resource.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading dialogs RxTask can show while a request runs (RxTask.Builder.dialogClass). Each class
 * needs a (Context, int theme) constructor, which LoadingDialogHolder calls.
 */
public final class DialogConfig {

    /**
     * A Class object rather than an instance: a fresh dialog is built each time through the
     * (Context, int) constructor.
     */
    public static final Class<LoadingDialog> DEFAULT = LoadingDialog.class;

    private DialogConfig() {
    }

    /**
     * A spinner in the middle of a transparent full-screen dialog that the user cannot cancel.
     */
    public static class LoadingDialog extends Dialog {

        public LoadingDialog(Context context, int themeResId) {
            super(context, themeResId);
            // Back presses and outside taps do not dismiss it, so the dialog goes away only when
            // code dismisses it.
            setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            // WRAP_CONTENT together with CENTER gravity keeps the ProgressBar at its natural size
            // in the middle of the FrameLayout.
            root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            setContentView(root);
            // getWindow can return null. The transparent drawable removes the default dialog
            // background, so only the spinner is drawn.
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
