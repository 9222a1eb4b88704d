/*
 * Shows one ad row in the news list: an ad image loaded from a string, a recommend mark and a
 * divider. afterBind makes the whole root view clickable and forwards each click to the
 * OnItemClickListener current at click time. Each setter returns the holder so calls can be
 * chained.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import utils.ImageLoaderHelper;

public class NewsADItemHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_recommend)
    ImageView mIvRecommend;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.ad_img)
    ImageView ad_img;

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    @Override
    protected void afterBind() {
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) listener.onItemClick();
            }
        });
    }

    public NewsADItemHolder setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, so rows keep the same height whether or not the
        // divider shows.
        mDivider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public NewsADItemHolder setClickListener(OnItemClickListener l) {
        listener = l;
        return this;
    }

    public NewsADItemHolder setRecommendVisible(boolean visible) {
        mIvRecommend.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A null or empty string hides the image view; any other string makes it visible and is passed
     * to ImageLoaderHelper.loadUrlImageWithPlaceholder with sdchou_home_news_def as the
     * placeholder.
     */
    public NewsADItemHolder setAdImage(String resId){
        if (TextUtils.isEmpty(resId)){
            ad_img.setVisibility(View.GONE);
        }else{
            ad_img.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), resId, ad_img, R.drawable.sdchou_home_news_def);
        }
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_news_ad_item;
    }
}
