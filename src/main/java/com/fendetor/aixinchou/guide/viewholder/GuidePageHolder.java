/*
 * Holds the guide page layout, exposes its Banner to other code, and passes taps on the login text
 * to an optional LoginListener.
 */
package com.fendetor.aixinchou.guide.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

import app.ui.events.SafeClickListener;

public class GuidePageHolder extends BaseViewHolder2 {
    @Override
    protected int getContentId() {
        return R.layout.sdchou_main_guide;
    }

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private LoginListener listener;

    @Override
    protected void afterBind() {
       tvLogin.setOnClickListener(new SafeClickListener() {
           @Override
           public void onNoDoubleClick(View v) {
               // Taps that happen before setListener is called are ignored.
               if (listener != null){
                   listener.onLoginClick();
               }
           }
       });
    }

    public Banner getBanner() {
        return mBanner;
    }

    /**
     * Returns this so the call can be chained right after the holder is created.
     */
    public GuidePageHolder setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LoginListener {
        void onLoginClick();
    }
}
