/*
 * Builds a bottom-anchored action-sheet dialog: a full-width window that slides up from the bottom
 * edge, with an optional grey title, a vertical stack of tappable text rows split by one-pixel
 * lines, and a cancel button. Callers set up a Builder with setTitle, addItem and
 * setCancelListener, which store everything in a Params object. create then turns those settings
 * into views inside the dialog_bottom_menu layout. Row backgrounds are picked by position so the
 * stack reads as one rounded group. Each call to create builds a new dialog from the current
 * Params.
 */
package com.fendetor.aixinchou.view.photo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendetor.aixinchou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片对话框
 */
public class SelectImageDialog extends Dialog {
    public SelectImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects settings for create; rows appear in the order addItem was called.
     */
    public static class Builder {
        private final Params params;
        private boolean cancelable = true;
        private boolean shadowEnabled = true;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        /**
         * The listener is attached to the row as it is, and create adds no dismiss to it, so
         * tapping a row leaves the dialog open unless the listener closes it.
         */
        public Builder addItem(String text, View.OnClickListener listener) {
            final MenuItem item = new MenuItem(text, listener);
            params.items.add(item);
            return this;
        }

        @SuppressWarnings("ConstantConditions")
        public SelectImageDialog create() {
            // The shadow flag picks one of two dialog themes; it starts as true.
            final SelectImageDialog dialog = new SelectImageDialog(params.context,
                    shadowEnabled ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            final Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Zero decor padding together with MATCH_PARENT width lets the content span the full
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);

            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            final View layout = LayoutInflater.from(params.context).inflate(R.layout.dialog_bottom_menu, null);
            final TextView btnCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            final ViewGroup layContainer = (ViewGroup) layout.findViewById(R.id.lay_container);
            final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final ViewGroup.LayoutParams divideLineParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // The cast rounds density to whole pixels before the multiply by 12, e.g. density 2.75
            // gives (int) 3.25 = 3, so 36 px of vertical padding.
            final int padding = (int) (1 * params.context.getResources().getDisplayMetrics().density + 0.5f) * 12;

            // A null or empty title counts as no title.
            final boolean hasTitle = !TextUtils.isEmpty(params.title);

            // title
            if (hasTitle) {
                final TextView tvTitle = new TextView(params.context);
                tvTitle.setLayoutParams(wrapParams);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setTextColor(0xff8f8f8f);
                tvTitle.setText(params.title);
                tvTitle.setTextSize(17f);
                tvTitle.setPadding(0, padding, 0, padding);
                tvTitle.setBackgroundResource(R.drawable.common_dialog_selection_selector_top);
                layContainer.addView(tvTitle);

                // Divider between the title and the first row.
                final View v = new View(params.context);
                v.setLayoutParams(divideLineParams);
                v.setBackgroundColor(0xffced2d6);
                layContainer.addView(v);
            }

            // items
            for (int i = 0; i < params.items.size(); i++) {
                final MenuItem menuItem = params.items.get(i);
                final TextView tvItem = new TextView(params.context);
                tvItem.setLayoutParams(wrapParams);
                int drawableId;
                // Background by position, e.g. three items with no title get top, center and
                // bottom shapes. With a title, the first item takes center because the title
                // already uses the top shape. A single item gets the singleton shape whether or
                // not there is a title.
                if (params.items.size() > 1) {
                    if (i == 0) {
                        if(!hasTitle) {
                            drawableId = R.drawable.common_dialog_selection_selector_top;
                        } else {
                            drawableId = R.drawable.common_dialog_selection_selector_center;
                        }
                    } else if (i == params.items.size() - 1) {
                        drawableId = R.drawable.common_dialog_selection_selector_bottom;
                    } else {
                        drawableId = R.drawable.common_dialog_selection_selector_center;
                    }
                } else if(params.items.size() == 1){
                    drawableId = R.drawable.common_dialog_selection_selector_singleton;
                } else {
                    drawableId = R.drawable.common_dialog_selection_selector_center;
                }
                tvItem.setBackgroundResource(drawableId);
                tvItem.setPadding(0, padding, 0, padding);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setText(menuItem.text);
                tvItem.setTextColor(0xff007aff);
                tvItem.setTextSize(19f);
                tvItem.setOnClickListener(menuItem.listener);
                layContainer.addView(tvItem);

                // Dividers go only between rows, never after the last one.
                if (i != params.items.size() - 1) {
                    final View v = new View(params.context);
                    v.setLayoutParams(divideLineParams);
                    v.setBackgroundColor(0xffced2d6);
                    layContainer.addView(v);
                }
            }

            // cancel
            if (!TextUtils.isEmpty(params.cancelText)) {
                btnCancel.setText(params.cancelText);
            }
            // A supplied cancel listener replaces the default dismiss, so it must close the dialog
            // itself if that is wanted.
            if (params.cancelListener != null) {
                btnCancel.setOnClickListener(params.cancelListener);
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            dialog.setContentView(layout);
            // Outside touches and the back key both follow the same flag.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder setTitle(String str){
            params.title = str;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.params.cancelListener = listener;
            return this;
        }
    }

    /**
     * One row's label and click handler.
     */
    private static class MenuItem {
        public String text;
        public View.OnClickListener listener;

        public MenuItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Holds the settings that the Builder fills and create reads.
     */
    public static class Params {
        private Context context;
        private final List<MenuItem> items = new ArrayList<>();
        private String cancelText;
        private String title;
        private View.OnClickListener cancelListener;
    }
}
