/*
 * Backs a two-button confirmation dialog in which either button closes the dialog and only the
 * left button then calls the caller's listener.
 */
package com.fendetor.aixinchou.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.fendetor.aixinchou.R;

import holder.BaseDialogHolder;

public class CheckHolder extends BaseDialogHolder {


    private LeftClickListener listener;
    private Context context;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(LeftClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The dialog is dismissed before leftClick runs. setListener must have been called
                // first, because the listener is invoked without a null check.
                dialog.dismiss();
                listener.leftClick();
                break;
            case R.id.tv_right:
                dialog.dismiss();
                break;
        }
    }

    public interface LeftClickListener {
        void leftClick();
    }
}
