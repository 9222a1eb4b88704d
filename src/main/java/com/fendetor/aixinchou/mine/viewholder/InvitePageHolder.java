/*
 * Shows an image loaded from a URL into iv_code, a share trigger and a tip line whose second half
 * is tinted red. Callers chain setListener and loadImage, both of which return the holder.
 * afterBind dereferences the bound views, so it must run after the binding fills them. The share
 * click reaches ShareListener.onShare only if a listener is set when the click arrives.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import utils.ImageLoaderHelper;

public class InvitePageHolder extends BaseViewHolder2 {
    @BindView(R.id.iv_code)
    ImageView mIVCode;
    /**
     * Read on each click rather than captured in afterBind, so a listener set after binding still
     * receives share clicks; null makes clicks do nothing.
     */
    private ShareListener listener;
    @BindView(R.id.v_share)
    View mVShare;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    public InvitePageHolder setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public InvitePageHolder loadImage(String url) {
        ImageLoaderHelper.loadUrlImage(mActivityContext.getActivity(), url, mIVCode);
        return this;
    }

    @Override
    protected void afterBind() {
        mVShare.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });

        String tip = "请朋友打开微信，添加筹款老师好友";
        SpannableString span = new SpannableString(tip);
        // Indices 8 to 16 cover everything after the full-width comma up to the end of the
        // 16-character tip, exclusive at both ends. Changing the text means recomputing them, and
        // a tip shorter than 16 characters makes setSpan throw IndexOutOfBoundsException.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#D3302C")), 8, 16, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(span);
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_mine_invite;
    }

    public interface ShareListener {
        void onShare();
    }
}
