/*
 * Wraps the call row: afterBind routes taps on rl_call through SafeClickListener to an optional
 * listener given by setListener, and getContentId supplies the layout. Taps before a listener is
 * set are ignored, and the listener may be set before or after binding because it is read at click
 * time.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class HomeCallHolder extends BaseViewHolder2 {

    @BindView(R.id.rl_call)
    View mCall;

    private CallClickListener listener;

    @Override
    protected void afterBind() {
        mCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public HomeCallHolder setListener(CallClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_call;
    }

    public interface CallClickListener {
        void onClick();
    }
}
