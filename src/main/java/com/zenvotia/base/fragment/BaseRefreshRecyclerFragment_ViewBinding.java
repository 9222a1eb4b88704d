/*
 * Binding class for BaseRefreshRecyclerFragment. The constructor finds five views by id in the
 * source view: the refresh layout, the recycler view, and the empty, error and sticky-header
 * containers. It assigns them to the target, and unbind clears those same five fields. The target
 * reference doubles as the bound flag, so an instance can be unbound only once.
 */
package com.zenvotia.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resid.ListViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.base.watermark.WaterMarkRecyclerView;
import com.zenvotia.base.widget.DisableHorizontalMovePtrFrameLayout;

public class BaseRefreshRecyclerFragment_ViewBinding implements Unbinder {
    private BaseRefreshRecyclerFragment target;

    public BaseRefreshRecyclerFragment_ViewBinding(BaseRefreshRecyclerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so the layout must contain all five ids.
        target.mRefreshView = Utils.findRequiredViewAsType(source, ListViewIds.refreshView, "field 'mRefreshView'", DisableHorizontalMovePtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ListViewIds.recyclerView, "field 'mRecyclerView'", WaterMarkRecyclerView.class);
        target.mEmptyGroup = Utils.findRequiredViewAsType(source, ListViewIds.emptyGroup, "field 'mEmptyGroup'", ViewGroup.class);
        target.mErrorGroup = Utils.findRequiredViewAsType(source, ListViewIds.errorGroup, "field 'mErrorGroup'", ViewGroup.class);
        target.mStickyHeaderGroup = Utils.findRequiredViewAsType(source, ListViewIds.stickyHeaderGroup, "field 'mStickyHeaderGroup'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseRefreshRecyclerFragment target = this.target;
        // A null target means unbind already ran. It is cleared before the fields so a repeat call
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyGroup = null;
        target.mErrorGroup = null;
        target.mStickyHeaderGroup = null;
    }
}
