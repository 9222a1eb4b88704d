/*
 * Holds the view for another way to log in. After binding, a click on the mIvWx image is passed to
 * the OtherWayListener, if one is set. The listener can be set before or after afterBind, because
 * the click handler reads the field when the click happens.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class LoginOtherWayHoler extends BaseViewHolder2 {
    @BindView(R.id.iv_wx)
    ImageView mIvWx;

    private OtherWayListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_login_other_way;
    }

    @Override
    protected void afterBind() {
        mIvWx.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onWxClick();
                }
            }
        });
    }

    public LoginOtherWayHoler setListener(OtherWayListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OtherWayListener {
        void onWxClick();
    }
}
