/*
 * Assigns GuidePageHolder's banner and login text fields from the source view by id;
 * findRequiredViewAsType throws if a view is missing or has an unexpected type. unbind nulls both
 * fields and clears the stored target.
 */
package com.fendetor.aixinchou.guide.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

public class GuidePageHolder_ViewBinding implements Unbinder {
    private GuidePageHolder target;

    public GuidePageHolder_ViewBinding(GuidePageHolder target, View source) {
        this.target = target;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        GuidePageHolder target = this.target;
        // A null target means unbind already ran, so calling it twice fails fast instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.tvLogin = null;
    }
}
