/*
 * An AppCompatEditText subclass whose three constructors each pass their arguments to the matching
 * superclass constructor and then call init, so creation from XML and creation in code take the
 * same path.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RaiseEditText extends AppCompatEditText {

    private boolean raised = false;

    public RaiseEditText(Context context) {
        super(context);
        init();
    }

    public RaiseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RaiseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }
}
