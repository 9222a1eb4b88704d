/*
 * Shows the header of the fundraising list with a round avatar, a name and a chat button whose
 * taps go to a listener. The owner fills it through chained setters that each return this.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import utils.ImageLoaderHelper;

public class RaiseListHeadHolder extends BaseViewHolder2 {
    @BindView(R.id.ci_head)
    CircleImageView mCiHead;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_chat)
    TextView mTvChat;

    /**
     * Read at tap time. While it is null, the chat button does nothing.
     */
    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        mTvChat.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mIEventListener != null) {
                    mIEventListener.connectService();
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_raise_info_list_head;
    }

    public interface IEventListener {
        void connectService();
    }

    public RaiseListHeadHolder setIEventListener(IEventListener iEventListener) {
        this.mIEventListener = iEventListener;

        return this;
    }

    public RaiseListHeadHolder setHeadIcon(String headIcon) {
        // Loads the image at the given URL into the round view, with the default head image as
        // placeholder. It needs the holder's activity context to return an activity.
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), headIcon, mCiHead, R.mipmap.sdchou_mine_head_def);
        return this;
    }

    public RaiseListHeadHolder setName(String name) {
        mTvName.setText(name);
        return this;
    }
}
