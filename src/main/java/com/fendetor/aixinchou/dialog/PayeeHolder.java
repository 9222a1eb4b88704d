/*
 * Backs a payee-document prompt with two actions: run the caller's upload listener and then close,
 * or just close. Unlike the patient prompt it has no sample preview.
 */
package com.fendetor.aixinchou.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.fendetor.aixinchou.R;

import holder.BaseDialogHolder;

public class PayeeHolder extends BaseDialogHolder {

    private PayeeUploadListener listener;
    private Context context;
    private int imageResId = 0;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(PayeeUploadListener listener) {
        this.listener = listener;
    }


    @OnClick({R.id.ll_upload, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:
                if (listener != null) {
                    listener.onUpload();
                }
                // The dialog closes after the listener returns, whether or not a listener was set,
                // so the picker is requested while this dialog is still showing.
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }


    public interface PayeeUploadListener {
        void onUpload();
    }
}
