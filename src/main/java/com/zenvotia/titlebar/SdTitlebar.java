/*
 * A FrameLayout that inflates its own children and routes every icon tap through one static
 * dispatcher. Each icon has two listener slots: the normal one, and an intercept one that, while
 * non-null, wins and suppresses the normal one. Listeners are read only at tap time, so their
 * setters may be called before or after the bar is shown. The share icon starts hidden.
 */
package com.zenvotia.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.sdbridge.R;

/**
 * Title bar of the H5 pages (layout sd_actionbar): status-bar placeholder, back, title, share and
 * close. An intercept listener set on back, share or close runs in place of the normal one until
 * it is removed (H5 takes over the icon).
 */
public class SdTitlebar extends FrameLayout {

    private View mStatusBar;
    private ImageView mIvBack;
    private ImageView mIvShare;
    private ImageView mIvClosed;
    private TextView mTvTitle;

    /**
     * Normal handlers, one per icon; null means a tap does nothing unless an intercept is set.
     */
    private OnClickListener mBackIconClickListener;
    private OnClickListener mShareIconClickListener;
    private OnClickListener mCloseIconClickListener;
    /**
     * Overrides, one per icon; a non-null value replaces the normal handler outright instead of
     * running before it.
     */
    private OnClickListener mInterceptBackIconClickListener;
    private OnClickListener mInterceptShareIconClickListener;
    private OnClickListener mInterceptCloseIconClickListener;

    public SdTitlebar(Context context) {
        this(context, null);
    }

    public SdTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot true adds the layout's views directly under this frame, so the
        // findViewById calls below find them; they must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.sd_actionbar, this, true);
        mStatusBar = findViewById(R.id.v_status_bar);
        mIvBack = findViewById(R.id.iv_back);
        mIvShare = findViewById(R.id.iv_share);
        mIvClosed = findViewById(R.id.iv_closed);
        mTvTitle = findViewById(R.id.tv_title);

        // The anonymous listeners read the fields when clicked, so a listener swapped later needs
        // no re-registration.
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(mInterceptBackIconClickListener, mBackIconClickListener, v);
            }
        });
        mIvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(mInterceptShareIconClickListener, mShareIconClickListener, v);
            }
        });
        mIvClosed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(mInterceptCloseIconClickListener, mCloseIconClickListener, v);
            }
        });
        // Hidden by default; a page must show it explicitly to offer sharing.
        setShareIconVisiable(false);
    }

    /**
     * Exactly one listener runs per tap. With both set, only intercept fires; with neither set,
     * the tap is ignored.
     */
    private static void dispatch(OnClickListener intercept, OnClickListener normal, View v) {
        if (intercept != null) {
            intercept.onClick(v);
        } else if (normal != null) {
            normal.onClick(v);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setShareIconVisiable(boolean visiable) {
        // GONE rather than INVISIBLE, so the hidden icon gives up its layout space.
        mIvShare.setVisibility(visiable ? VISIBLE : GONE);
    }

    public View getStatusBar() {
        return mStatusBar;
    }

    /**
     * These return the views themselves; setting an OnClickListener on them directly replaces the
     * dispatch wired in the constructor, along with its intercept handling.
     */
    public ImageView getIvBack() {
        return mIvBack;
    }

    public ImageView getIvShare() {
        return mIvShare;
    }

    public void setBackIconClickListener(OnClickListener listener) {
        mBackIconClickListener = listener;
    }

    public void setShareIconClickListener(OnClickListener listener) {
        mShareIconClickListener = listener;
    }

    public void setCloseIconClickListener(OnClickListener listener) {
        mCloseIconClickListener = listener;
    }

    /**
     * Passing null here has the same effect as the matching remove call.
     */
    public void setInterceptBackIconClickListener(OnClickListener listener) {
        mInterceptBackIconClickListener = listener;
    }

    public void setInterceptShareIconClickListener(OnClickListener listener) {
        mInterceptShareIconClickListener = listener;
    }

    public void setInterceptCloseIconClickListener(OnClickListener listener) {
        mInterceptCloseIconClickListener = listener;
    }

    /**
     * Clears only the override, so the normal back listener takes effect again on the next tap.
     */
    public void removeInterceptBackIconClickListener() {
        mInterceptBackIconClickListener = null;
    }

    public void removeInterceptCloseIconClickListener() {
        mInterceptCloseIconClickListener = null;
    }

    /**
     * Non-null while an override owns the back icon.
     */
    public OnClickListener getInterceptBackIconClickListener() {
        return mInterceptBackIconClickListener;
    }
}
