/*
 * Copies the dialog's cancel, OK and scroll views from the inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.fendetor.aixinchou.splash;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SplashAgreeDialog_ViewBinding implements Unbinder {
    private SplashAgreeDialog target;

    public SplashAgreeDialog_ViewBinding(SplashAgreeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is absent or the view has another type, and names
        // the field in the error.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SplashAgreeDialog target = this.target;
        // unbind may run only once; a second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOk = null;
        target.scrollview = null;
    }
}
