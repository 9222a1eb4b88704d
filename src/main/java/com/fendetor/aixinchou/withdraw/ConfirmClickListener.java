/*
 * Positive-button handler for CheckCallback's dialog: it passes the callback's stored JSON to the
 * activity's confirmAndPut, starting the second submission stage.
 */
package com.fendetor.aixinchou.withdraw;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CheckCallback callback;

    ConfirmClickListener(CheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.confirmAndPut(callback.json);
    }
}
