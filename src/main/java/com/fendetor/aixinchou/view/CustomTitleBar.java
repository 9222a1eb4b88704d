/*
 * Draws a title bar with back and action icons, a title, a logo, an unread-count badge and a
 * status-bar spacer. The constructor inflates the layout, looks up every child, applies the XML
 * attributes for title, icon visibility, icons and left margin, then sizes the status-bar spacer.
 * The remaining public methods change those pieces at runtime; visibility setters act on the
 * clickable left and right containers, while the attributes act on the icons inside them, so the
 * two can hide different views.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetor.aixinchou.R;

import app.report5.StyleableIds;

import utils.StatusBarHelper;

import app.util.DensityUtils;

public class CustomTitleBar extends RelativeLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView logoView;
    private TextView titleView;
    private TextView unreadView;
    private RelativeLayout leftLayout;
    private FrameLayout rightLayout;

    /**
     * The only constructor, so the bar is meant to be inflated from XML with an AttributeSet.
     */
    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_layout, this);
        leftLayout = view.findViewById(R.id.rl_left);
        rightLayout = view.findViewById(R.id.rl_right);
        rightIcon = view.findViewById(R.id.iv_right);
        leftIcon = view.findViewById(R.id.iv_left);
        titleView = view.findViewById(R.id.tv_title);
        unreadView = view.findViewById(R.id.tv_unread);
        logoView = view.findViewById(R.id.iv_logo);

        applyAttributes(context, attrs);
        View statusBarPlaceholder = view.findViewById(R.id.v_status_bar);
        // StatusBarHelper sets the spacer's height so the bar's content sits below the system
        // status bar.
        StatusBarHelper.setStatusBarPlaceholderHeight(statusBarPlaceholder);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {

        // Index 6 gives the title, 1 the left margin, 2 and 5 the icon visibility, 3 and 0 the
        // right and left icon resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.titleBar);
        final String title = typedArray.getString(6);
        // The margin is an integer in dp, default 12, turned into pixels by DensityUtils.dp2px
        // before use.
        final int leftLeft = typedArray.getInt(1, 12);
        final boolean showLeft = typedArray.getBoolean(2, true);
        final boolean showRight = typedArray.getBoolean(5, false);

        // Without attributes the right icon is the share image and the left the back arrow.
        final int rightIconId = typedArray.getResourceId(3, R.mipmap.bar_share);
        final int leftIconId = typedArray.getResourceId(0, R.mipmap.sdchou_arrow_back);

        titleView.setText(title);
        // INVISIBLE keeps the icon's space, unlike setLeftShow and setRightShow, which use GONE on
        // the whole container.
        leftIcon.setVisibility(showLeft ? VISIBLE : INVISIBLE);
        rightIcon.setVisibility(showRight ? VISIBLE : INVISIBLE);
        rightIcon.setImageResource(rightIconId);
        leftIcon.setImageResource(leftIconId);
        // Inside a RelativeLayout subclass, LayoutParams names RelativeLayout.LayoutParams, so
        // this cast requires the icon's parent to be a RelativeLayout.
        LayoutParams params = (LayoutParams) leftIcon.getLayoutParams();
        // Changes the existing params object in place and only sets the left margin, zeroing the
        // other three.
        params.setMargins(DensityUtils.dp2px(leftLeft), 0, 0, 0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightIcon(int rightIconId) {
        rightIcon.setImageResource(rightIconId);
    }

    public void setLeftIcon(int leftIconId) {
        leftIcon.setImageResource(leftIconId);
    }

    public void setRightShow(boolean showRight) {
        rightLayout.setVisibility(showRight ? VISIBLE : GONE);
    }

    public void setLeftShow(boolean showLeft) {
        leftLayout.setVisibility(showLeft ? VISIBLE : GONE);
    }

    public void setRightIconOnClickListener(OnClickListener rightIconOnClickListener) {
        // The listener goes on the whole right container, so a tap anywhere in it fires, not only
        // on the icon.
        rightLayout.setOnClickListener(rightIconOnClickListener);
    }

    public void setLeftIconOnClickListener(OnClickListener leftIconOnClickListener) {
        leftLayout.setOnClickListener(leftIconOnClickListener);
    }

    public void setLogoImgRes(int resId) {
        logoView.setImageResource(resId);
    }

    /**
     * A positive count shows the badge and caps the text: 5 shows "5", 150 shows "99+"; zero or a
     * negative count hides it.
     */
    public void setUnReadNum(int num) {
        if (num > 0) {
            String string;
            if (num > 99) {
                string = "99+";
            } else {
                string = num + "";
            }
            unreadView.setText(string);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLogoVisibility(int visibility) {
        logoView.setVisibility(visibility);
    }

}
