/*
 * Fills one marquee row with a title and an amount; each setter returns the holder so calls can be
 * chained.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class MarqueeItemHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected void afterBind() {

    }

    public MarqueeItemHolder setMoney(String money) {
        // Every "元" is removed before display, so "100元" becomes "100"; a null or empty value is
        // passed to setText unchanged.
        if (!TextUtils.isEmpty(money))money = money.replace("元", "");
        mTvMoney.setText(money);
        return this;
    }

    public MarqueeItemHolder setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_marquee_item;
    }

}
