/*
 * A logout row with a title, a cancel-account link and a divider, reporting title and link clicks
 * to a LogoutListener. afterBind sets the link text and hides it, so setCancelVisible(true) only
 * sticks when called after binding. The title uses a plain click listener, while the link goes
 * through SafeClickListener.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class SettingLogoutHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel_account)
    TextView mCaccelAccount;
    @BindView(R.id.divider_line)
    View mDividerLine;
    public LogoutListener listener;

    /**
     * The parameter is a boolean despite its name; false uses GONE, so the hidden link takes no
     * space.
     */
    public SettingLogoutHolder setCancelVisible(boolean id) {
        mCaccelAccount.setVisibility(id? View.VISIBLE:View.GONE);
        return this;
    }

    public SettingLogoutHolder setDividerVisible(boolean visible) {
        // Unlike the jump-bar rows, hiding here uses GONE and removes the divider's space.
        mDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SettingLogoutHolder setListener(LogoutListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void afterBind() {
        mTvTitle.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(null != listener) {
                        listener.onTitleClick();
                    }
                }
        });
        mCaccelAccount.setText("注销账号");
        // Overrides any visibility set earlier, so the link starts hidden every time afterBind
        // runs.
        mCaccelAccount.setVisibility(View.GONE);
        mCaccelAccount.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onCancelAccountClick();
                }
            }

        });
    }

    public SettingLogoutHolder setTitle(int id) {
        mTvTitle.setText(id);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_setting_logout;
    }


    public interface LogoutListener {
        void onTitleClick();
        void onCancelAccountClick();
    }
}
