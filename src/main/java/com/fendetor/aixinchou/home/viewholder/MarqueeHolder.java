/*
 * Hosts a scrolling marquee whose content comes entirely from the MarqueeFactory passed to
 * setMarqueeFactory; afterBind does no setup of its own.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class MarqueeHolder extends BaseViewHolder2 {
    @BindView(R.id.simpleMarqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @Override
    protected void afterBind() {

    }

    /**
     * Call this only after binding, since mMarqueeView is assigned when the views are bound.
     */
    public MarqueeHolder setMarqueeFactory(MarqueeFactory f) {
        mMarqueeView.setMarqueeFactory(f);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_marquee;
    }
}
