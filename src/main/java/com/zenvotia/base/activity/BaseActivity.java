/*
 * Deprecated base for plain Activity screens: it builds the layout, binds views, injects router
 * fields and forwards every lifecycle event to an ActivityDelegate. onCreate sends the user back
 * to the splash route and finishes at once while SplashGate says launch is not done. The start,
 * resume, pause, stop and destroy callbacks are final and delegate to *Ext hooks. When
 * GlobalFlag.enabled is set, exceptions from those hooks propagate; otherwise they are printed and
 * the framework super call still runs. Subclasses supply the layout id and afterBind.
 */
package com.zenvotia.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.activity.ActivityRegistry;
import app.flag.GlobalFlag;
import app.router2.Router;
import app.util3.AppContext;
import app.util3.Bug5497Workaround;

/**
 * activity 基类
 *
 */
@Deprecated
public abstract class BaseActivity extends Activity {

    public String TAG = getClass().getSimpleName();

    protected ActivityDelegate delegate;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate is built before super.onCreate, so this activity is registered as current
        // before any other setup.
        delegate = new ActivityDelegate(this) {
            @Override
            public void showLoading(boolean show) {
                BaseActivity.this.showLoading(show);
            }

            @Override
            public void showLoading(int resDrawableId) {
                BaseActivity.this.showLoading(resDrawableId);
            }
        };

        super.onCreate(savedInstanceState);
        // After this early finish, content, binding and delegate.onCreate are skipped; unbinder
        // stays null, which onDestroyExt allows for.
        if (SplashGate.getInstance().redirectToSplash()){
            finish();
            return;
        }
        // The content view must be set before ButterKnife.bind, which looks up views in it.
        setContentView(wrapContentView());
        if (isBug5497Compatible()) {
            Bug5497Workaround.assist(this);
        }
        unbinder = ButterKnife.bind(this);
        ActivityRegistry.getInstance().putValue(this.getClass().getName(), tagName());
        // Router fields are injected before afterBind, so subclass setup can read them.
        Router.getInstance().injectFields(this);
        afterBind();
        delegate.onCreate(savedInstanceState);
    }

    /**
     * Without an assistant module the plain content view is used. Otherwise it is wrapped in the
     * tips view, with a fallback to the plain view if the route returns null.
     */
    protected View wrapContentView() {
        View contentView = createContentView();
        if (!Router.getInstance().hasAssistantModule()) {
            return contentView;
        }
        View assistantView = (View) Router.getInstance().getRoute("assistant/tips_view")
                .putView("view_content", contentView)
                .putString("tips", "Activity : " + getClass().getSimpleName())
                .putBoolean("is_activity", true)
                .startForResult();
        return assistantView != null ? assistantView : contentView;
    }

    /**
     * 由业务去生成 view
     *
     * @return View
     */
    protected View createContentView() {
        // Inflates with the application context and no parent, so root layout parameters in the
        // XML are not applied.
        return LayoutInflater.from(AppContext.getContext()).inflate(getContentId(), null);
    }

    /**
     * 绑定view
     */
    public abstract void afterBind();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, and the field injection is rerun so
        // injected values reflect it.
        setIntent(intent);
        Router.getInstance().injectFields(BaseActivity.this);
    }

    @Override
    protected final void onStart() {
        // The debug flag lets hook exceptions crash; otherwise they are printed and super.onStart
        // still runs, so the framework's required super call is not skipped.
        if (GlobalFlag.enabled) {
            onStartExt();
            super.onStart();
        } else {
            try {
                onStartExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onStart();
        }
    }

    @Override
    protected final void onResume() {
        if (GlobalFlag.enabled) {
            onResumeExt();
            super.onResume();
        } else {
            try {
                onResumeExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onResume();
        }
    }

    @Override
    protected final void onPause() {
        if (GlobalFlag.enabled) {
            onPauseExt();
            super.onPause();
        } else {
            try {
                onPauseExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onPause();
        }
    }

    @Override
    protected final void onStop() {
        if (GlobalFlag.enabled) {
            onStopExt();
            super.onStop();
        } else {
            try {
                onStopExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    protected final void onDestroy() {
        if (GlobalFlag.enabled) {
            onDestroyExt();
            super.onDestroy();
        } else {
            try {
                onDestroyExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onDestroy();
        }
    }

    /**
     * Final, unlike the other hooks, so subclasses cannot stop the delegate from seeing onStart.
     */
    protected final void onStartExt() {
        delegate.onStart();
    }

    protected void onResumeExt() {
        delegate.onResume();
    }

    protected void onPauseExt() {
        delegate.onPause();
    }

    protected void onStopExt() {
        delegate.onStop();
    }

    /**
     * Unbinds views before the delegate tears down its registry state.
     */
    protected void onDestroyExt() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        delegate.onDestroy(BaseActivity.this);
    }

    public String tagName() {
        return "";
    }

    public abstract int getContentId();

    public void showLoading(boolean show) {

    }

    public void showLoading(int resDrawableId) {

    }

    /**
     * Subclasses return true to apply Bug5497Workaround after the content view is set.
     */
    protected boolean isBug5497Compatible() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
