/*
 * Base for AppCompat screens, following the same lifecycle pattern as BaseActivity and adding a
 * few extras. The first activity created in the process sets the app-wide toast style. A splash
 * page brought to front is finished. The content is wrapped in assistant views when that module
 * exists, and a status bar hook runs after the content is set. onStop and onDestroy are
 * overridable here, and the debug path of onDestroy also releases registry objects tagged with
 * this activity. Fragment helpers wrap single add and remove transactions.
 */
package com.zenvotia.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.activity.ActivityRegistry;
import app.flag.GlobalFlag;
import app.router2.Router;
import app.toast.ToastCompat;
import app.toast.style.ToastStyle;
import app.util3.Bug5497Workaround;
import app.util3.WebViewBug5497Workaround;

/**
 * activity 基类
 *
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public String TAG = getClass().getSimpleName();

    protected ActivityDelegate mActivityContext;

    private Unbinder mUnbinder;

    /**
     * Static, so the toast style is set once per process, by the first activity created. onCreate
     * runs on the main thread, so the check and set are not interleaved.
     */
    private static boolean hasInitToast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!hasInitToast){
            hasInitToast = true;
            ToastCompat.initWithStyle(getApplication(), new ToastStyle(getApplication()) {
                @Override
                public int getGravity() {
                    return -1;
                }

                @Override
                public int getTextSize() {
                    // The text size of 15 goes through toPx, so the toast text stays the same
                    // physical size across screen densities.
                    return toPx(15);
                }

                @Override
                public int getBackgroundColor() {
                    // ARGB value: alpha 0xcc (204 of 255, about 80% opaque) over black.
                    return 0xcc000000;
                }
            });
        }
        mActivityContext = new ActivityDelegate(this) {
            @Override
            public void showLoading(boolean show) {
                BaseAppCompatActivity.this.showLoading(show);
            }

            @Override
            public void showLoading(int resDrawableId) {
                BaseAppCompatActivity.this.showLoading(resDrawableId);
            }
        };

        super.onCreate(savedInstanceState);

        // A splash page that was only brought to the front of an existing task closes itself
        // instead of running launch again.
        if (isSplashPage() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (SplashGate.getInstance().redirectToSplash()) {
            finish();
            return;
        }

        setContentView(wrapedContentView());
        // Runs after setContentView, so the hook can reach the window's views.
        onStatusBarInit();

        if (isBug5497Compatible()) {
            Bug5497Workaround.assist(this);
        }

        if (isBug5497WebViewCompatible()) {
            WebViewBug5497Workaround.assist(this);
        }

        mUnbinder = ButterKnife.bind(this);
        ActivityRegistry.getInstance().putValue(this.getClass().getName(), tagName());
        Router.getInstance().injectFields(this);
        afterBind();
        mActivityContext.onCreate(savedInstanceState);
    }

    protected boolean isBug5497Compatible() {
        return false;
    }

    protected boolean isBug5497WebViewCompatible() {
        return false;
    }

    protected boolean isSplashPage() {
        return false;
    }

    /**
     * Assistant mode wraps twice: content in a tips view, then that in a drawer. A null drawer
     * result falls back to the wrapped view.
     */
    protected View wrapedContentView() {
        View contentView = getContentView();

        if (!Router.getInstance().hasAssistantModule()) {
            return contentView;
        }

        View tipsView = (View) Router.getInstance().getRoute("assistant/tips_view")
                .putView("view_content", contentView)
                .putString("tips", "ActivityApt : " + getClass().getSimpleName())
                .putBoolean("is_activity", true)
                .startForResult();
        View wrappedView = tipsView != null ? tipsView : contentView;

        View drawerView = (View) Router.getInstance().getRoute("assistant/main_drawer")
                .putView("view_content", wrappedView)
                .startForResult();
        return drawerView != null ? drawerView : wrappedView;
    }

    /**
     * 由业务去生成 view
     * @return View {@link View}
     */
    protected View getContentView() {
        // Unlike BaseActivity, inflates with the activity context, so the activity's theme
        // applies. The parent is still null.
        return LayoutInflater.from(this).inflate(getContentId(), null);
    }

    /**
     * 绑定view
     */
    public abstract void afterBind();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Router.getInstance().injectFields(BaseAppCompatActivity.this);
    }

    @Override
    protected final void onStart() {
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
    protected void onStop() {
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
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        mActivityContext.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Only the debug branch releases registry objects tagged with this activity's toString();
        // the other branch stops after super.onDestroy.
        if (GlobalFlag.enabled) {
            onDestroyExt();
            super.onDestroy();
            ActivityRegistry.getInstance().releaseObjectWithTag(BaseAppCompatActivity.this, toString());
        } else {
            try {
                onDestroyExt();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            super.onDestroy();
        }
    }

    protected void onStartExt() {
        mActivityContext.onStart();
    }

    protected void onResumeExt() {
        mActivityContext.onResume();
    }

    protected void onPauseExt() {
        mActivityContext.onPause();
    }

    protected void onStopExt() {
        mActivityContext.onStop();
    }

    protected void onDestroyExt() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mActivityContext.onDestroy(BaseAppCompatActivity.this);
    }

    public String tagName() {
        return "";
    }

    public abstract int getContentId();

    public void showLoading(boolean show) {

    }

    public void showLoading(int resDrawableId) {

    }

    public void setLoadingBackgroundColor(int color) {

    }

    public void removeFragment(Fragment fragment) {
        // commit() schedules the removal asynchronously and throws if called after the activity
        // has saved its state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Adds the fragment to the given container and commits right away, under the same commit rules
     * as removeFragment.
     */
    public void addFragmentAndCommit(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mActivityContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mActivityContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty by default; subclasses style the status bar here, and it runs after the content view
     * is set.
     */
    protected void onStatusBarInit() {
        // do nothing
    }
}
