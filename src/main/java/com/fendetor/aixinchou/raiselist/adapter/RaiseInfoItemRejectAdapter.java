/*
 * Shows one rejected record as a list row with its title and rejection message, and opens the
 * rejection page for its id on tap. Binding registers this adapter as the holder's listener, which
 * is how onActionClick reaches the held record.
 */
package com.fendetor.aixinchou.raiselist.adapter;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.model.RaiseRejectInfo;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoItemRejectHolder;

import utils.AppHelper;

public class RaiseInfoItemRejectAdapter extends BaseAdapterItem<RaiseInfoItemRejectHolder> implements RaiseInfoItemRejectHolder.IEventListener {
    private RaiseRejectInfo mRejectInfo;

    public RaiseInfoItemRejectAdapter(RaiseRejectInfo info) {
        super(RaiseInfoItemRejectHolder.class);
        mRejectInfo = info;
    }

    @Override
    public void onActionClick() {
        AppHelper.openRejectedPage(mActivityContext.getActivity(), mRejectInfo.getInfoId());
    }

    @Override
    public void bindItemHolder(RaiseInfoItemRejectHolder rejectHolder, int i, int i1) {
        rejectHolder.setTitle(mRejectInfo.getTitle())
                .setReason(mRejectInfo.getRejectMessage())
                .setIEventListener(this);
    }
}
