/*
 * An AppCompatImageView subclass whose three constructors pass their arguments straight to the
 * superclass, adding no behaviour.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ADImageView extends AppCompatImageView {
    public ADImageView(Context context) {
        super(context);
    }

    public ADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
