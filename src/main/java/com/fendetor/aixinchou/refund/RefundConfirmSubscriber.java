/*
 * Receives the result of the first refund request and, on success, asks the user to continue
 * through a one-button dialog.
 */
package com.fendetor.aixinchou.refund;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;

import app.util3.AppContext;

class RefundConfirmSubscriber extends BaseObserver<BaseModel<Object>> {

    /**
     * Both fields are read later by RefundConfirmClickListener and RefundSubmitSubscriber through
     * the chain of references.
     */
    final RefundActivity activity;
    final String reason;

    RefundConfirmSubscriber(RefundActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onNextExt(BaseModel<Object> model) {
        super.onNextExt(model);

        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(AppContext.getString(R.string.sdchou_withdraw_dialog_put_title))
                .setPositiveButton(AppContext
                                .getString(R.string.sdchou_refund_dialog_put_ok),
                        new RefundConfirmClickListener(this)
                ).create();

        // Only a positive button exists and outside taps don't close the dialog, so pressing that
        // button is the only way forward.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
