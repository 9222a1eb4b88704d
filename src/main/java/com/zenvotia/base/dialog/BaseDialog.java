/*
 * Base for dialogs that subclasses fill with a layout and views. onCreate sets the content, sizes
 * the window, registers with the activity delegate, binds ButterKnife views and then calls
 * initViews, in that order, so views are bound before subclass setup runs. By default the dialog
 * is centred, 80% of screen width and wrap-content height. unTrack marks the dialog destroyed,
 * drops the delegate and dismisses it; only a dismiss after that point releases the bindings.
 */
package com.zenvotia.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvotia.base.activity.ActivityDelegate;

import app.activity.ActivityRegistry;

import app.util3.AppContext;

/**
 * Dialog基础类
 * getGravity()此方法主要返回Dialog在Window居中设置,
 * getHeight(), getWidth() 此方法可以重写设置
 *
 */

public abstract class BaseDialog extends Dialog implements ActivityRegistry.Trackable {

    protected ActivityDelegate activityContext;

    private Unbinder unbinder;
    protected boolean destroyed;

    protected BaseDialog(ActivityDelegate activityContext, int themeResId) {
        super(activityContext.getActivity(), themeResId);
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
            window.setGravity(getGravity());
            // A width below -2 falls back to -1 (MATCH_PARENT), while a height below -2 falls back
            // to -2 (WRAP_CONTENT): a getHeight of -3 gives wrap content.
            lp.width = getWidth() < -2 ? -1 : getWidth();
            lp.height = getHeight() >= -2 ? getHeight() : -2;
            window.setAttributes(lp);
        }
    }

    /**
     * 导出layoutId
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View及设置事件监听的抽象
     */
    protected abstract void initViews();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getHeight() {
        return -2;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // destroyed is set only by unTrack, so an ordinary dismiss keeps the bindings for the next
        // show.
        if (destroyed && unbinder != null) {
            unbinder.unbind();
        }
    }

    protected int getWidth() {
        // For example, a 1080-pixel screen gives (int) 864.0f, which is 864.
        return (int) (AppContext.getScreenWidth() * 0.8f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyWindowLayout();
        activityContext.track(this);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void unTrack() {
        destroyed = true;
        activityContext = null;
        dismiss();
    }
}
