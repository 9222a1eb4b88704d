/*
 * Binding for ADInfoHolder. The constructor looks up iv_close as an ImageView, which throws if it
 * is absent, and then throws NullPointerException. unbind always throws IllegalStateException.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ADInfoHolder_ViewBinding implements Unbinder {

    public ADInfoHolder_ViewBinding(ADInfoHolder target, View source) {
        Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
