/*
 * Manages an agreement checkbox row with links to the user agreement and the privacy policy. The
 * checked state has no field of its own: it is the selected flag of mIvProtocol, which afterBind
 * clears and a tap anywhere on mRlProtocol toggles. Taps on the two text views go to a
 * ProtocolCheckListener. Toggling the checkbox raises no callback, so callers read isChecked when
 * they need the state.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

/**
 * 用户协议和隐私政策
 */

public class ProtocolCheckHoler extends BaseViewHolder2 {


    @BindView(R.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R.id.tv_privacy_protocol)
    TextView mTvPrivacyProtocol;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R.id.rl_protocol)
    View mRlProtocol;

    private ProtocolCheckListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_login_protocol_check;
    }

    @Override
    protected void afterBind() {
        mTvPrivacyProtocol.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }
        });
        mTvUserProtocol.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onUserProtocolClick();
                }
            }
        });
        mRlProtocol.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Goes through setChecked so the image's selected flag, and with it isChecked,
                // flips from unchecked to checked or back.
                setChecked(!isChecked());
            }
        });
        mIvProtocol.setSelected(false);
    }

    /**
     * Reads the image view, so it works only while the holder is bound.
     */
    public boolean isChecked() {
        return mIvProtocol.isSelected();
    }

    public ProtocolCheckHoler setListener(ProtocolCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public ProtocolCheckHoler setChecked(boolean checked) {
        mIvProtocol.setSelected(checked);
        return this;
    }

    public interface ProtocolCheckListener {
        void onPrivacyClick();

        void onUserProtocolClick();
    }
}
