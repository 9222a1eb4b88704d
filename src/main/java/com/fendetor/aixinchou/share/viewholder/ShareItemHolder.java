/*
 * Grid cell for one share option. It inflates a layout with an icon, a title and a clickable
 * container, and forwards taps on the container to an optional listener. The setters return the
 * holder so that callers can chain them.
 */
package com.fendetor.aixinchou.share.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import utils.ImageLoaderHelper;

import app.ui.events.SafeClickListener;

public class ShareItemHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * May be null, in which case taps are ignored; it can be set before or after afterBind because
     * the click handler reads it at tap time.
     */
    private ItemClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_share_item;
    }

    @Override
    protected void afterBind() {
        mLlContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public ShareItemHolder setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareItemHolder setImageRes(int imgRes) {
        // Takes a drawable resource id, not a URL, and loads it through the helper using the
        // holder's activity.
        ImageLoaderHelper.loadResourceImage(mActivityContext.getActivity(), imgRes, mIvPic);
        return this;
    }

    public ShareItemHolder setTitle(int titleRes) {
        mTvTitle.setText(titleRes);
        return this;
    }


    public interface ItemClickListener {
        void onClick();
    }
}
