/*
 * Base for bottom-sheet dialogs that inflate an optional layout, bind ButterKnife views and size
 * the window on creation. Subclasses override getLayoutId, initViews, getWidth and getHeight. A
 * layout ID of zero or less skips inflation, binding and initViews. The dialog registers with the
 * activity delegate in onCreate, and unTrack releases the ButterKnife bindings. The dismissed flag
 * keeps isShowing false after dismiss until the next show, and showable lets subclasses suppress
 * show.
 */
package com.zenvotia.base.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zenvotia.base.activity.ActivityDelegate;

import app.activity.ActivityRegistry;

/**
 * 底部弹出框
 */
public class BaseBottomSheetDialog extends BottomSheetDialog implements ActivityRegistry.Trackable {
    protected ActivityDelegate activityContext;

    private Unbinder unbinder;
    private boolean dismissed;

    protected boolean showable = true;

    public BaseBottomSheetDialog(ActivityDelegate activityContext) {
        super(activityContext.getActivity());
        setActivityContext(activityContext);
    }

    private void setActivityContext(ActivityDelegate activityContext) {
        this.activityContext = activityContext;
        if (activityContext == null) {
            throw new RuntimeException("ActivityContext can not be null!");
        }
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Values below -2 become -1 (MATCH_PARENT); -1, -2 (WRAP_CONTENT) and pixel sizes pass
            // through, so a getWidth of -5 gives -1.
            lp.width = getWidth() < -2 ? -1 : getWidth();
            // Applies the same rule as the width, written with the comparison reversed.
            lp.height = getHeight() >= -2 ? getHeight() : -1;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initViews() {
    }

    protected int getLayoutId() {
        return -1;
    }

    protected int getHeight() {
        return -1;
    }

    protected int getWidth() {
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;

    }

    @Override
    public boolean isShowing() {
        // Because the flag is checked first, a dismissed dialog reports not showing whatever the
        // superclass state is.
        return !dismissed && super.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            initViews();
        }
        applyWindowLayout();
        // Registration happens only when onCreate runs, so a dialog that is never shown is never
        // tracked.
        activityContext.track(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

    }


    @Override
    public void show() {
        // When showable is false, show does nothing and dismissed keeps its previous value.
        if (showable) {
            super.show();
            dismissed = false;
        }
    }

    @Override
    public void unTrack() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
