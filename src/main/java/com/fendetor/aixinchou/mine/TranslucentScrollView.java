/*
 * A ScrollView that adds no behaviour of its own. The three constructors only forward to the
 * superclass, so the view can be created in code or inflated from XML with attributes and a
 * default style.
 */
package com.fendetor.aixinchou.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling container of the raise and first-audit forms.
 */
public class TranslucentScrollView extends ScrollView {

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
