/*
 * Builds modal dialogs in two modes and tracks them by the name of the context that created them.
 * In NORMAL mode a shared item layout is inflated and its title, message, button and divider views
 * are filled. In CUSTOM mode a single content view is handed to a view holder. A Builder collects
 * the settings, and create() picks the mode. The dialog's apply() then sizes the window and
 * registers the dialog with DialogManager. dismiss() undoes that work: it hides the keyboard,
 * detaches and releases a custom holder, and unregisters by the same context name.
 */
package com.zenvotia.common.view.dialog;

import app.util.ScreenInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import app.dialog.DialogManager;

import app.lifecycle3.ColorIds;
import app.lifecycle3.ToastStyle;
import app.lifecycle3.DimenIds;
import app.lifecycle3.StyleIds;
import app.lifecycle3.LayoutIds;

import o7.BaseViewHolder;
import holder.BaseDialogHolder;

public class SdDialog extends Dialog{

    /**
     * Set only in apply(), and read by getHolder, isCustom, dismiss and show, so apply() must run
     * before any of them.
     */
    private Builder mBuilder;

    public SdDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns null for a NORMAL dialog with no holder, and for a custom dialog once dismiss() has
     * cleared the holder.
     */
    public BaseViewHolder getHolder(){
        return mBuilder.mHolder;
    }

    public void apply(final Builder builder) {
        // Window and view work has to happen on the main thread, so any other thread is rejected
        // before state is touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("当前线程不是主线程，不允许初始化Dialog");
        }
        mBuilder = builder;
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An explicit width wins in both modes. Otherwise NORMAL uses StyleIds.buttonStyle when it
        // is nonzero, or else 80% of the screen width (a 1080 px screen gives 864). CUSTOM wraps
        // its content.
        if (builder.width != 0) {
            lp.width = builder.width;
        } else {
            if (builder.dialogStyle == DialogStyle.NORMAL) {
                if (StyleIds.buttonStyle == 0) {
                    int width = ScreenInfo.getInstance(builder.btContext).getScreenWidth();
                    lp.width = (int) (width * 0.8);
                } else {
                    lp.width = StyleIds.buttonStyle;
                }
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Registered under the builder's context name so that dismiss() can remove it by that same
        // key.
        DialogManager.getInstance().addDialog(builder.getContextName(), this);
    }

    public boolean isCustom(){
        return mBuilder.dialogStyle == DialogStyle.CUSTOM;
    }

    @Override
    public void dismiss() {
        // The focused view's window token is needed to hide the soft keyboard, so this runs before
        // the window is torn down.
        View view = getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        // Clears the back-reference that buildDialog gave the holder, then releases it and nulls
        // it, so a second dismiss skips this block.
        if (mBuilder.dialogStyle == DialogStyle.CUSTOM && mBuilder.mHolder != null) {
            if (mBuilder.mHolder instanceof BaseDialogHolder) {
                ((BaseDialogHolder) mBuilder.mHolder).setDialog(null);
            }
            mBuilder.mHolder.release();
            mBuilder.mHolder = null;
        }
        // Uses the same context-name key as apply(), computed from the builder's stored context.
        DialogManager.getInstance().removeDialogs(mBuilder.getContextName());
        super.dismiss();
    }

    @Override
    public void show() {
        // The builder's context is cast to Activity here, so a non-Activity context fails at this
        // point. Showing on a finishing activity is skipped.
        if (((Activity) mBuilder.btContext).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Collects dialog settings. The constructor starts it in NORMAL mode, and setCustomHolder is
     * the only shown setter that switches to CUSTOM.
     */
    public static class Builder {
        private String title;
        private SpannableStringBuilder message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private BaseViewHolder mHolder;
        private int layoutId;
        private View contentView;
        private int lineSpacing;
        private int width;
        /**
         * A value of -1 means "choose alignment from the line count after layout". Any other value
         * is applied as-is.
         */
        private int textAlignment = -1;
        private DialogStyle dialogStyle;
        private boolean cancelableOnTouchOutside = false;
        private Context btContext;

        /**
         * Checks the thread before building. The message is included in the exception text to
         * identify the dialog.
         */
        public SdDialog show() throws IllegalStateException {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("当前线程不是主线程，不允许弹出message为: " + message + "的Dialog");
            }
            return buildDialog();
        }

        private SdDialog buildDialog() throws IllegalStateException {
            SdDialog dialog = create();
            // The order matters: create() inflates and binds views, apply() sizes and registers
            // the window, and only then does a dialog holder receive the dialog.
            dialog.apply(this);
            if (dialogStyle == DialogStyle.CUSTOM) {
                if (mHolder != null && mHolder instanceof BaseDialogHolder) {
                    ((BaseDialogHolder) mHolder).setDialog(dialog);
                }
            }
            return dialog;
        }

        public SdDialog create() throws IllegalStateException {
            SdDialog dialog;
            // dialogStyle is never null on the shown paths, because the constructor sets NORMAL.
            // Any unlisted style falls back to NORMAL.
            switch (dialogStyle) {
                case NORMAL:
                    dialog = createNormalDialog();
                    break;
                case CUSTOM:
                    dialog = createCustomDialog();
                    break;
                default:
                    dialog = createNormalDialog();
                    break;
            }
            return dialog;
        }

        private SdDialog createNormalDialog() {
            LayoutInflater inflater = (LayoutInflater) btContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // viewGroup
            View itemView = inflater.inflate(LayoutIds.itemLayout, null);
            // 设置内容
            if (contentView != null || layoutId != 0) {
                ((ViewGroup) itemView).removeAllViews();
                // contentView takes precedence. If both are set, layoutId is ignored here, whereas
                // CUSTOM mode rejects that case. An inflated layout is stored back into
                // contentView, so a later create() reuses the same view.
                if (contentView == null && layoutId != 0) {
                    contentView = inflater.inflate(layoutId, null);
                }
                ((ViewGroup) itemView).addView(contentView,new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
                ));
            }
            // 创建dialog
            final SdDialog dialog = new SdDialog(btContext, DimenIds.paddingDimen);
            // Button and text views are looked up after setting content. Each lookup may return
            // null if the layout lacks that view, and those views are simply skipped.
            dialog.setContentView(itemView);

            // A null positiveText hides the button. A button with text but no listener gets no
            // click handler attached here.
            final TextView bt_positive = (TextView) itemView.findViewById(ToastStyle.positiveButton);
            if (bt_positive != null) {
                if (positiveText != null) {
                    if (StyleIds.captionStyle != 0) {
                        bt_positive.setTextSize(StyleIds.captionStyle);
                    }
                    if (StyleIds.titleStyle != 0) {
                        bt_positive.setTextColor(StyleIds.titleStyle);
                    }
                    bt_positive.setText(positiveText);
                    if (positiveListener != null) {
                        bt_positive.setOnClickListener(view -> onPositiveClick(dialog, view));
                    }
                } else {
                    bt_positive.setVisibility(View.GONE);
                }
            }
            final TextView bt_negative = (TextView) itemView.findViewById(ToastStyle.negativeButton);
            if (bt_negative != null) {
                if (negativeText != null) {
                    if (StyleIds.captionStyle != 0) {
                        bt_negative.setTextSize(StyleIds.captionStyle);
                    }
                    if (StyleIds.bodyStyle != 0) {
                        bt_negative.setTextColor(StyleIds.bodyStyle);
                    }
                    bt_negative.setText(negativeText);
                    if (negativeListener != null) {
                        bt_negative.setOnClickListener(view -> onNegativeClick(dialog, view));
                    }
                } else {
                    bt_negative.setVisibility(View.GONE);
                }
            }

            // The divider sits between the two buttons, so it is hidden whenever either button has
            // no text.
            if (positiveText == null || negativeText == null) {
                View divider = itemView.findViewById(ToastStyle.divider);
                divider.setVisibility(View.GONE);
            }

            TextView tv_title = (TextView) itemView.findViewById(ToastStyle.titleView);
            if (tv_title != null) {
                if (TextUtils.isEmpty(title)) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setText(title);
                    if (StyleIds.captionStyle != 0) {
                        tv_title.setTextSize(StyleIds.captionStyle);
                    }
                }
            }
            final TextView tv_message = (TextView) itemView.findViewById(ToastStyle.messageView);
            if (tv_message != null) {
                // A lineSpacing of 0 means no extra spacing with a 1.3 multiplier. Any other value
                // is passed as extra spacing with a multiplier of 0.
                if (lineSpacing == 0) {
                    tv_message.setLineSpacing(0f, 1.3f);
                } else {
                    tv_message.setLineSpacing(lineSpacing, 0f);
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing message hides the view.
                if (TextUtils.isEmpty(message)) {
                    tv_message.setVisibility(View.GONE);
                } else {
                    tv_message.setText(message);
                    //判断是否有title
                    if (TextUtils.isEmpty(title)) {
                        //没有title, 设置文字颜色
                        tv_message.setTextColor(btContext.getResources().getColor(ColorIds.primaryColor));
                    } else {
                        // Assumes the message's parent is a LinearLayout. With a title present,
                        // the message gets a 15 dp top margin. Without a title, it instead takes
                        // ColorIds.primaryColor as its text colour.
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tv_message.getLayoutParams();
                        layoutParams.topMargin = DensityUtils.dp2px(15.0F);
                        tv_message.setLayoutParams(layoutParams);
                    }
                }
                //textAlignment
                if (textAlignment == -1) {
                    // Line count is only known after layout, so alignment is decided on the first
                    // global layout. More than one line gives start alignment, and a single line
                    // is centered. The text is set again so it re-lays out with the new alignment,
                    // and the listener removes itself so this runs once.
                    ViewTreeObserver observer = tv_message.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (tv_message.getLineCount() > 1) {
                                tv_message.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                            } else {
                                tv_message.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            }
                            tv_message.setText(message);
                            ScreenInfo.removeLayoutListener(observer, this);
                        }
                    });
                } else {
                    tv_message.setTextAlignment(textAlignment);
                }
            }

            return dialog;
        }

        /**
         * The listener receives the dialog and the standard positive button constant. The clicked
         * view is not passed on.
         */
        private void onPositiveClick(SdDialog dialog, View view) {
            positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        }

        private void onNegativeClick(SdDialog dialog, View view) {
            negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
        }

        /**
         * Custom mode requires a holder and exactly one of contentView or layoutId. With both set,
         * the third check throws.
         */
        private SdDialog createCustomDialog() throws IllegalStateException {
            if (mHolder == null) {
                throw new IllegalStateException("BaseViewHolder为空");
            }
            if (contentView == null && layoutId == 0) {
                throw new IllegalStateException("view为空");
            }
            if (contentView != null && layoutId != 0) {
                throw new IllegalStateException("contentView或者layoutId请传递一个");
            }

            LayoutInflater inflater = (LayoutInflater) btContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = contentView;
            }

            // The holder binds the view before it becomes the dialog's content.
            mHolder.bindView(view);
            final SdDialog dialog = new SdDialog(btContext, DimenIds.paddingDimen);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * The key is the activity's local class name for an Activity, the simple class name for
         * any other context, and null when there is no context.
         */
        String getContextName() {
            if (btContext instanceof Activity) {
                return ((Activity) btContext).getLocalClassName();
            } else if (btContext != null) {
                return btContext.getClass().getSimpleName();
            } else {
                return null;
            }
        }

        public Builder(Context context) {
            this.btContext = context;
            dialogStyle = DialogStyle.NORMAL;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Setting a holder also switches the builder to CUSTOM, so create() will demand a content
         * view.
         */
        public Builder setCustomHolder(BaseViewHolder holder) {
            this.mHolder = holder;
            dialogStyle = DialogStyle.CUSTOM;
            return this;
        }

    }

    /**
     * Chosen by the Builder and read by create(), apply(), isCustom() and dismiss().
     */
    public enum DialogStyle {
        NORMAL, CUSTOM
    }
}
