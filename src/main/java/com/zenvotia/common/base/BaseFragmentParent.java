/*
 * A fragment base that keeps its inflated root view across view recreations. onCreateView inflates
 * once and later returns the same view, recording whether it was reused. onActivityCreated then
 * runs onPreInit, followed by the full initViews, initListeners and initData sequence on first
 * use, or onViewReused when the view is reused.
 */
package com.zenvotia.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mvp.PresenterView;

public abstract class BaseFragmentParent
        extends Fragment implements PresenterView {
    protected ViewGroup rootView;
    private boolean isViewReused;
    private String tag;

    protected abstract void initViews();

    protected void initData() {

    }

    protected void initListeners() {

    }

    protected void onPreInit() {

    }

    protected abstract int getLayoutId();


    /***
     * 真正与Activity建立关联后的回调
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        onPreInit();

        // The full init runs only for a freshly inflated view, so listeners are not added twice to
        // the cached view.
        if (!isViewReused) {
            initViews();
            initListeners();
            initData();
        } else {
            onViewReused();
        }
    }

    /***
     * 复用视图
     */
    protected void onViewReused() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tag = getClass().getSimpleName();

        //初始化加载布局
        int layoutId;
        if (rootView == null) {
            layoutId = getLayoutId();
            // A layout id of 0 leaves rootView null, so the fragment has no view.
            if (layoutId != 0) {
                rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
            }
            isViewReused = false;
        } else {
            // rootView is kept from the earlier creation, so its state carries over.
            isViewReused = true;
        }
        return rootView;
    }
}
