/*
 * Owns one ButterKnife binding. bindView must come before any bound field is used. release clears
 * both the binder and the root view.
 */
package o7;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Holds the views of a custom dialog layout: bindView binds the ButterKnife fields and clicks to
 * the inflated view, release unbinds them. dismiss is the hook DialogManager calls on the holder
 * before it closes the holder's dialog.
 */
public abstract class BaseViewHolder {

    protected View mRootView;
    private Unbinder mUnbinder;

    public void bindView(View view) {
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
    }

    public void release() {
        if (mUnbinder != null) {
            // Unbinding an already unbound binder throws IllegalStateException. It is caught here
            // so release can run more than once.
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException e) {
                // already unbound
            }
            mUnbinder = null;
        }
        mRootView = null;
    }

    public void dismiss() {
    }
}
