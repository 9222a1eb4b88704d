package com.fendetor.aixinchou.common.dialog;

import android.view.View;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.helper.PushHelper;

import app.ui.events.SafeClickListener;

/**
 * Asks the user to turn notifications on; "open" goes to the app's notification settings.
 */
public class SdchouPushPermisionDialog extends SdchouCommonDialog {

    public SdchouPushPermisionDialog(ActivityDelegate activityContext) {
        super(activityContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_push_permission;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_open).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                PushHelper.openNotificationSettings();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
