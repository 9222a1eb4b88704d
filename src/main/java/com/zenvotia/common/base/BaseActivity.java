/*
 * An abstract base for activities that runs a fixed setup order in onCreate and undoes it in
 * onDestroy. Setup goes: preInit, create and attach the main presenter, handleIntent,
 * restoreState, init, inflate and set the content view, initViews, bind views, wire child and
 * extra presenters, initData, install the touch listener, then loadData. Subclasses fill in
 * whichever hooks they need, and each hook sees only what earlier steps set up. Teardown dismisses
 * the loading dialog holder, unbinds views, detaches the main and extra presenters and releases
 * the child presenters.
 */
package com.zenvotia.common.base;

import app.util.EmptyUtils;
import app.util.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.dialog.LoadingDialogHolder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mvp.BasePresenter;
import mvp.PresenterBase;
import mvp.PresenterView;

public abstract class BaseActivity<P extends PresenterBase> extends FragmentActivity implements PresenterView {
    protected String tag;

    public P presenter;

    /**
     * Filled from getChildPresenters during onCreate. Each non-null entry gets this activity as
     * context and a presenter from its own createPresenter, and that presenter is attached to the
     * child.
     */
    protected BasePresenter[] childPresenters;

    protected PresenterBase[] presenters;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Inflating with a null parent means the root element's layout params are not applied until
     * setContentView adds it.
     */
    protected View getContentView() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    public Context getContext() {
        return this;
    }

    protected void init() {
    }

    public abstract P createPresenter();

    /**
     * Returning null skips the extra-presenter loop in onCreate. Override it to attach more
     * presenters to this activity as their view.
     */
    public PresenterBase[] getPresenters() {
        return null;
    }

    public BasePresenter[] getChildPresenters() {
        return null;
    }

    protected void preInit() {
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    //点击页面空白处时隐藏软键盘
    protected void setupTouchListener() {
        ((FrameLayout) getWindow().getDecorView()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                KeyboardUtils.hideKeyboard((Activity) BaseActivity.this);
                // Returning false leaves the touch unconsumed, so the keyboard is hidden without
                // blocking other handling.
                return false;
            }
        });
    }

    private LoadingDialogHolder disposables;

    /**
     * Called from onDestroy; does nothing while no holder is set.
     */
    public void releaseDisposables() {
        if (disposables != null) {
            disposables.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        // Set after preInit, so tag is still null inside preInit.
        tag = getClass().getSimpleName();
        // The presenter is attached before handleIntent and restoreState, so both hooks may call
        // into it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        handleIntent(getIntent());

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        init();
        // init runs before this line, so views don't exist yet inside init.
        setContentView(getContentView());
        initViews();
        // note: call inject after initViews
        unbinder = ButterKnife.bind(this);

        // The assignment inside the condition stores the array in the field, so onDestroy detaches
        // and releases the same instances. Null entries are skipped.
        if (!EmptyUtils.isArrayEmpty(childPresenters = getChildPresenters())) {
            for (BasePresenter presenter : childPresenters) {
                if (presenter == null) {
                    continue;
                }

                presenter.attachContext(this);
                PresenterBase p = presenter.createPresenter();
                if (p != null) {
                    presenter.setPresenter(p);
                    //noinspection unchecked
                    p.attachView(presenter);
                }
            }
        }

        if (!EmptyUtils.isArrayEmpty(presenters = getPresenters())) {
            for (PresenterBase presenter : presenters) {
                if (presenter == null) {
                    continue;
                }
                //noinspection unchecked
                presenter.attachView(this);
            }
        }
        // initData runs after views are bound and all presenters are attached; loadData runs last,
        // after the touch listener.
        initData();
        setupTouchListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog holder is dismissed before views are unbound and presenters detached.
        releaseDisposables();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        // Detaches the same array that onCreate stored, then clears it so a repeated call does
        // nothing.
        if (!EmptyUtils.isArrayEmpty(presenters)) {
            for (PresenterBase presenter : presenters) {
                if (presenter == null) {
                    continue;
                }

                presenter.detachView();
            }
            presenters = null;
        }

        if (!EmptyUtils.isArrayEmpty(childPresenters)) {
            for (BasePresenter presenter : childPresenters) {
                presenter.release();
            }
            childPresenters = null;
        }
    }

    //屏蔽菜单键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super marks the menu key as unhandled, so the default
        // menu handling never runs.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the current one in place, so handleIntent gets the previous intent
        // again.
        if (intent != null) {
            setIntent(intent);
        }
        handleIntent(getIntent());
    }

    //拿到intent
    protected void handleIntent(Intent intent) {
    }

    //恢复数据
    protected void restoreState(Bundle savedInstanceState) {
    }
}
