/*
 * Plain dialog whose onCreate applies the private cancelable field, which stays false unless it is
 * assigned, and binds ButterKnife views.
 */
package com.zenvotia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

public class ProgressDialog extends Dialog {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        ButterKnife.bind(this);
    }

    private boolean cancelable;


    protected ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
