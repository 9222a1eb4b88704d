/*
 * AndroidX counterpart of the fragment base. It inflates getContentId's layout and, in debuggable
 * builds with an assistant module, wraps it in a router-provided tips view. It then binds with
 * ButterKnife, registers the page with ActivityRegistry and calls afterBind. onCreate injects
 * router fields and fetches the host ActivityDelegate. Beyond teardown it offers back-stack
 * helpers: back pops the manager's stack and startFragment adds a named fragment to a container.
 * onBackPressed and onVisibleChanged are empty hooks for subclasses.
 */
package com.zenvotia.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.activity.ActivityRegistry;

import com.zenvotia.base.activity.ActivityDelegate;

public abstract class BaseV4Fragment extends Fragment {
    public String TAG = getClass().getSimpleName();

    //获取当前界面的父activity
    protected ActivityDelegate mActivityContext;

    /**
     * Holds the view returned by onCreateView, which can be the tips wrapper rather than the
     * inflated layout itself.
     */
    protected View mRootView;

    /**
     * {@link ButterKnife#bind(Object, View)} 返回的 Unbinder
     * <p>
     * 解绑用
     * </p>
     */
    protected Unbinder mUnbinder;

    //abstract方法：需子类实现
    public abstract int getContentId();

    public abstract void afterBind();

    public void back() {
        // popBackStack is asynchronous, so the pop takes effect after this call returns.
        getFragmentManager().popBackStack();
    }

    public String tagName() {
        return "";
    }

    protected View getContentView(LayoutInflater inflater) {
        return inflater.inflate(getContentId(), null);
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.router2.Router.getInstance().injectFields(this);
        mActivityContext = ActivityRegistry.getInstance().getActivityContext(getActivity());
    }

    protected View wrapedContentView(LayoutInflater inflater) {

        View contentView = getContentView(inflater);

        if (!app.router2.Router.isDebuggable()) {
            return contentView;
        }
        View tips = !app.router2.Router.getInstance().hasAssistantModule() ? null
                : (View) app.router2.Router.getInstance().getRoute("assistant/tips_view")
                .putView("view_content", contentView).putString("tips", "FragmentV4 : " + getClass().getSimpleName())
                .putBoolean("is_activity", false).startForResult();

        if (tips != null) {
            return tips;
        }
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = wrapedContentView(inflater);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);

        // 防止点击事件外泄
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ActivityRegistry.getInstance().onPageCreated(getClass().getName(), tagName());
        afterBind();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        mActivityContext = null;
        this.mRootView = null;
        super.onDestroy();
        // Runs after super.onDestroy and still calls getActivity(), so the host must be reachable at this
        // point.
        ActivityRegistry.getInstance().onFragmentDestroyed(this, getActivity().toString());
    }

    /**
     * Fragment可见状态变化时回调
     */
    public void onVisibleChanged(boolean visible) {

    }

    /**
     * 用于跳转Framgent
     */
    public void startFragment(String className, int layoutId, Bundle bundle) {
        // Fragment.instantiate creates the class by name with bundle as its arguments. The class
        // name also serves as the transaction tag and back-stack name, so back pops this entry.
        // Using add rather than replace leaves fragments already in layoutId in place.
        Fragment nextFragment = Fragment.instantiate(getActivity(), className, bundle);
        getFragmentManager().beginTransaction().add(layoutId, nextFragment, className)
                .addToBackStack(className)
                .commit();
    }

}
