/*
 * Backs an explanation dialog whose only action, the tv_ok tap, closes it.
 */
package com.fendetor.aixinchou.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendetor.aixinchou.R;

import holder.BaseDialogHolder;

public class ProtocolHolder extends BaseDialogHolder {

    /**
     * The binding fills this field and also routes this view's taps to onViewClicked.
     */
    @BindView(R.id.tv_ok)
    View tv_ok;

    private Context context;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dialog.dismiss();
                break;
        }
    }

}
