/*
 * Observer for the verifyCode response that either shows a server message or asks the user to
 * confirm the withdrawal. It keeps the activity and the request JSON so that the dialog's confirm
 * button, through ConfirmClickListener, can hand the same JSON to confirmAndPut; the cancel button
 * only closes the dialog.
 */
package com.fendetor.aixinchou.withdraw;

import androidx.appcompat.app.AlertDialog;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;

import app.util3.AppContext;
import app.util.ToastUtils;

class CheckCallback extends BaseObserver<BaseModel<Object>> {
    final WithDrawActivity activity;
    final String json;

    CheckCallback(WithDrawActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onNextExt(BaseModel<Object> model) {
        super.onNextExt(model);
        // Non-null data is treated as a message and stops the flow here; it must be a String or
        // the cast throws.
        if (model.data != null) {
            ToastUtils.show((String) model.data);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(
                activity)
                .setMessage(AppContext.getString(
                        R.string.sdchou_withdraw_dialog_check_content))
                .setPositiveButton(AppContext.getString(
                        R.string.sdchou_withdraw_check_ok),
                        new ConfirmClickListener(this))
                .setNegativeButton(AppContext.getString(
                        R.string.sdchou_withdraw_check_cancel), null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
