/*
 * Extends the pull-to-refresh frame only to turn on its horizontal-move check at construction, so
 * horizontal drags inside children are not taken as pulls. Every constructor chains to the
 * three-argument one, so the check is set however the view is created.
 */
package com.zenvotia.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A pull-to-refresh frame that ignores horizontal drags, so a horizontally scrolling child
 * (banner, pager) does not start a refresh.
 */
public class DisableHorizontalMovePtrFrameLayout extends PtrFrameLayout {

    public DisableHorizontalMovePtrFrameLayout(Context context) {
        this(context, null);
    }

    public DisableHorizontalMovePtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableHorizontalMovePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
