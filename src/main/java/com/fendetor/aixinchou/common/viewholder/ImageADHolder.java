/*
 * Shows a single image banner loaded from a URL and forwards taps on its root to an optional
 * OnADClickListener. Setters return this for chaining.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import utils.ImageLoaderHelper;

/**
 * 图片广告
 */
public class ImageADHolder  extends BaseViewHolder2 {
    @BindView(R.id.image_view)
    ImageView imageView;

    private OnADClickListener clickListener;
    @Override
    protected void afterBind() {
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(clickListener!=null){
                    clickListener.onADClick();
                }
            }
        });
    }

    public ImageADHolder setImageUrl(String url)
    {
        // A null or empty URL hides both the root and the image with GONE, so the banner takes no
        // space; a later non-empty URL shows them again.
        if(TextUtils.isEmpty(url)){
            mRootView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }else {
            mRootView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // Loads through the activity of mActivityContext, showing the default news drawable
            // until the image arrives.
            ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(),url,imageView,R.drawable.sdchou_home_news_def);
        }
        return this;
    }

    public ImageADHolder setClickListener(OnADClickListener listener)
    {
        clickListener=listener;
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_common_image_ad_layout;
    }

    public interface OnADClickListener
    {
        public void onADClick();

    }
}
