package com.fendetor.aixinchou.common.dialog;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.dialog.BaseDialog;
import com.fendetor.aixinchou.R;

/**
 * Centred dialog of the app: BaseDialog with the app's untitled dialog theme. Subclasses give the
 * layout in getLayoutId() and set up their views in initViews(), which runs after the views are
 * bound.
 */
public abstract class SdchouCommonDialog extends BaseDialog {

    protected SdchouCommonDialog(ActivityDelegate activityContext) {
        super(activityContext, R.style.Theme_Light_NoTitle_Dialog);
    }
}
