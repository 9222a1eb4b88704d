/*
 * Supplies the guide page's layout id and holds its banner and login text views, which
 * GuidePageHolder_ViewBinding fills by id. afterBind attaches a SafeClickListener to the login
 * text that forwards each tap it passes on to the listener given through setListener. getBanner
 * hands the banner to callers to fill.
 */
package com.fendetor.aixinchou.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import app.ui.events.SafeClickListener;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

public class GuidePageHolder extends BaseViewHolder2 {

    public interface OnLoginClickListener{
        void onLoginClick();
    }

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    private OnLoginClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_main_guide;
    }

    @Override
    protected void afterBind() {
        tvLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, a login tap does nothing instead of throwing.
                if (listener != null) listener.onLoginClick();
            }
        });
    }

    /**
     * Returns this so setting the listener can be chained onto creating the holder.
     */
    public GuidePageHolder setListener(OnLoginClickListener listener){
        this.listener = listener;
        return this;
    }

    public Banner getBanner(){
        return mBanner;
    }

}
