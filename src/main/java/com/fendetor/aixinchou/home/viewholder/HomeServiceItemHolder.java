/*
 * Fills one service card with a title, subtitle, icon and optional tip badge; each setter returns
 * the holder so calls can be chained. afterBind attaches one click handler to the card's
 * container. That handler forwards to whatever OnItemClickListener is set at click time, so the
 * listener may be set before or after binding.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class HomeServiceItemHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Read on each click, so replacing it later takes effect without rebinding; while it is null,
     * clicks are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    @Override
    protected void afterBind() {
        rlContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) listener.onItemClick();
            }
        });
    }

    public HomeServiceItemHolder setClickListener(OnItemClickListener l) {
        listener = l;
        return this;
    }

    public HomeServiceItemHolder setIcon(int resId){
        // A resource id of 0 keeps the current image, whether it comes from the layout or an
        // earlier call.
        if (resId == 0)return this;
        ivIcon.setImageResource(resId);
        return this;
    }

    public HomeServiceItemHolder setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
        return this;
    }

    /**
     * Red and yellow tips share one TextView and neither setter hides it again, so the later call
     * wins: setRedTip then setYellowTip leaves a yellow badge with the second message.
     */
    public HomeServiceItemHolder setRedTip(String message) {
        this.tvTip.setVisibility(View.VISIBLE);
        this.tvTip.setBackgroundResource(R.drawable.sdchou_home_card_tips_red);
        this.tvTip.setText(message);
        return this;
    }

    public HomeServiceItemHolder setYellowTip(String message) {
        this.tvTip.setVisibility(View.VISIBLE);
        this.tvTip.setBackgroundResource(R.drawable.sdchou_home_card_tips_yellow);
        this.tvTip.setText(message);
        return this;
    }

    public HomeServiceItemHolder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_service_card_item_layout;
    }


}
