/*
 * A settings row with an image-based on/off switch that shows the off image after binding.
 * Clicking the switch only notifies RecommendListener.onSwitchClick. The image changes only when
 * the caller calls setSwitchChecked with the new state.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class SettingPersonnaliseRecommendViewHolder extends BaseViewHolder2{
    @BindView(R.id.im_switch)
    ImageView mIvSwitch;

    RecommendListener listener;

    @Override
    protected void afterBind() {
        setSwitchChecked(false);
        mIvSwitch.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onSwitchClick();
                }
            }
        });

    }

    @Override
    protected int getContentId() {
        return R.layout.layout_setting_personalise_recommend;
    }

    public SettingPersonnaliseRecommendViewHolder setSwitchChecked(boolean checked) {
        // The checked state exists only as the image shown; nothing here stores it, so callers
        // must track it themselves.
        mIvSwitch.setImageResource(checked ? R.mipmap.setting_on : R.mipmap.setting_off);
        return this;
    }

    public SettingPersonnaliseRecommendViewHolder setListener(RecommendListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RecommendListener {
        void onSwitchClick();
    }
}
