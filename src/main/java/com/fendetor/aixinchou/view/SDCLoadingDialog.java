package com.fendetor.aixinchou.view;

import android.app.Dialog;

/**
 * Loading dialog base that subclasses extend.
 */
public class SDCLoadingDialog extends Dialog{

    protected SDCLoadingDialog() {
        // Passes a null Context to Dialog, so subclasses must supply a valid one before this
        // dialog can be built.
        super(null);
    }

}
