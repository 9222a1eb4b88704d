/*
 * Asks the user to tick an agreement row before the confirm button will act, with no web content
 * involved. initViews paints the button for the constructor's tick state and wires the clicks. Row
 * taps flip the state and restyle the button. A confirm tap while ticked calls the listener,
 * clears the dismiss listener and closes the dialog.
 */
package com.fendetor.aixinchou.web;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;
import app.ui.events.SafeClickListener;

public class RefundDialog extends SdchouCommonDialog {

    /**
     * Tick state that gates the confirm tap, flipped on each row tap.
     */
    private boolean confirmed;

    @BindView(R.id.ll_protocol)
    View mRadioButton;

    @BindView(R.id.tv_put)
    TextView mTvPut;

    private RefundConfirmListener confirmListener;

    public RefundDialog(ActivityDelegate activityDelegate, String url,boolean confirmed) {
        super(activityDelegate);
        this.confirmed = confirmed;
    }

    /**
     * Applies the background and row selection for the current state; used once at init.
     */
    private void refreshState() {
        if (confirmed) {
            mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_enable);
        } else {
            mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_disenable);
        }
        mRadioButton.setSelected(confirmed);
    }

    private void bindListeners() {
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = !confirmed;
                mRadioButton.setSelected(confirmed);
                if (confirmed) {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_enable);
                } else {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_disenable);
                }

            }

        });

        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While unticked the tap is ignored and the dialog stays open.
                if (confirmed) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    // to remove accept mode confirm listeners after confirm!
                    setOnDismissListener(null);
                    // Runs after the listener, so the listener sees the dialog still showing.
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        refreshState();

        bindListeners();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_refund;
    }

    public void setConfirmListener(RefundConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface RefundConfirmListener {

        void onConfirm();

    }

}
