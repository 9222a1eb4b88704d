/*
 * Plain Dialog subclass with a protected constructor, so only subclasses or code in its package
 * can create it.
 */
package com.fendetor.aixinchou.view;

import android.app.Dialog;
import android.content.Context;

public class SDCLoadingDialog extends Dialog{

    protected SDCLoadingDialog(Context context) {
        super(context);
    }

}
