/*
 * Shows a two-button dialog with the layout from getLayoutId. One button dials the service phone
 * through ServiceHelper using the host activity, and the other closes the dialog. mTvCall and
 * mTvDismiss must already be bound when initViews runs, because it sets their listeners directly.
 */
package com.fendetor.aixinchou.login.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

import app.helper.ServiceHelper;
import app.ui.events.SafeClickListener;

public class LoginCallDialog extends SdchouCommonDialog {


    @BindView(R.id.tv_call)
    TextView   mTvCall;
    @BindView(R.id.tv_dismiss)
    TextView   mTvDismiss;

    public LoginCallDialog(ActivityDelegate activityContext) {
        super(activityContext);
    }

    @Override
    protected void initViews() {

        mTvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ServiceHelper.dialServicePhone(activityContext.getActivity());
            }
        });
        mTvDismiss.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only closes the dialog and raises no callback.
                dismiss();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_login_call_help;
    }

}
