/*
 * Shows one cache record as a list row and reopens it on tap. bindItemHolder fills the title and
 * picture and registers this adapter as the holder's listener, so onActionClick hands that same
 * record and the current activity to RaiseCacheHelper.showRaiseCache.
 */
package com.fendetor.aixinchou.raiselist.adapter;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoItemCacheHolder;

import app.helper.RaiseCacheHelper;

public class RaiseInfoItemCacheAdapter extends BaseAdapterItem<RaiseInfoItemCacheHolder> implements RaiseInfoItemCacheHolder.IEventListener {
    private RaiseCacheInfo mCacheInfo;

    public RaiseInfoItemCacheAdapter(RaiseCacheInfo cacheInfo) {
        super(RaiseInfoItemCacheHolder.class);
        mCacheInfo = cacheInfo;
    }

    @Override
    public void onActionClick() {
        RaiseCacheHelper.showRaiseCache(mActivityContext.getActivity(), mCacheInfo);
    }

    @Override
    public void bindItemHolder(RaiseInfoItemCacheHolder holder, int i, int i2) {
        holder.setTitle(mCacheInfo.getTitle())
                .setHeadIcon(mCacheInfo.getPictureUrl())
                .setIEventListener(this);
    }
}
