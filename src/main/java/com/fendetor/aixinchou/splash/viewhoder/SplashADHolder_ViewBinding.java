/*
 * Looks up the four views of SplashADHolder in a source view and stores them in its fields, then
 * clears them again on unbind. The constructor does all the binding at once, and unbind may run
 * only once per instance.
 */
package com.fendetor.aixinchou.splash.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SplashADHolder_ViewBinding implements Unbinder {

    private SplashADHolder target;

    public SplashADHolder_ViewBinding(SplashADHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted field description goes into that message.
        target.mIvAd = Utils.findRequiredViewAsType(
            source, R.id.iv_ad, "field 'mIvAd'", ImageView.class
        );

        target.mIvBtAd = Utils.findRequiredViewAsType(
            source, R.id.iv_bottom, "field 'mIvBtAd'", ImageView.class
        );

        target.mTvJump = Utils.findRequiredViewAsType(
            source, R.id.tv_jump, "field 'mTvJump'", TextView.class
        );

        target.mLlJump = Utils.findRequiredViewAsType(
            source, R.id.ll_jump, "field 'mLlJump'", LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        SplashADHolder _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call finds null and throws
        // instead of nulling fields twice.
        target = null;

        _target.mIvAd = null;
        _target.mIvBtAd = null;
        _target.mTvJump = null;
        _target.mLlJump = null;
    }

}
