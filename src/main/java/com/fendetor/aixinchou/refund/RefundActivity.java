/*
 * Runs the refund request screen: it opens the protocol dialog at once, collects a reason,
 * confirms it and starts a two-request chain. submitRefund sends the first request.
 * RefundConfirmSubscriber then shows a second dialog whose button, through
 * RefundConfirmClickListener, sends the reason. RefundSubmitSubscriber then opens the success
 * screen and finishes this activity.
 */
package com.fendetor.aixinchou.refund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.web.RefundDialog;

import app.route.RouteAnnotation;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.ad.ServiceManager;
import app.helper.ServiceHelper;
import app.ui.events.SafeClickListener;

@RouteAnnotation(path = "/refund/edit")
public class RefundActivity extends SDChouNavigationActivity {
    @BindView(R.id.tv_put)
    TextView tvPut;
    @BindView(R.id.et_do)
    EditText etDo;
    @BindView(R.id.tv_procotol)
    TextView tvProcotol;
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    private RefundDialog refundDialog;

    /**
     * Package-private so the router injector and the refund helpers in this package can set or
     * read it. It is null if the intent lacked the extra.
     */
    String infoUuid;
    /**
     * Starts false and becomes true after the dialog's confirm callback. Each new RefundDialog
     * receives the current value.
     */
    private boolean protocolAgreed;


    private void showRefundDialog() {
        final String url = "https://www.charity.example/luban/s6zeb8yj7rf4/1";
        refundDialog = new RefundDialog(mActivityContext, url, protocolAgreed);
        refundDialog.setConfirmListener(new RefundDialog.RefundConfirmListener() {
            @Override
            public void onConfirm() {
                protocolAgreed = true;
            }
        });
        // Whenever the dialog is dismissed, the loading indicator is hidden and this activity
        // finishes, including when the dialog was reopened from the protocol link.
        refundDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mActivityContext.showLoading(false);
                finish();

            }
        });
        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.show();


    }

    private void initEmpty() {
    }

    private void bindClicks() {
        tvProcotol.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showRefundDialog();

            }
        });

        tvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trimmed so that a reason made only of spaces counts as empty and is rejected
                // with a toast before any dialog appears.
                final String reason = etDo.getText().toString().trim();

                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_refund_check_not_reason));
                    return;
                }

                // Nothing is sent until the positive button is pressed. The negative button has no
                // listener and only closes the dialog.
                Dialog dialog = new AlertDialog.Builder(mActivityContext.getActivity()).setMessage(AppContext.getString(R.string.sdchou_refund_dialog_put_title)).setPositiveButton(AppContext.getString(R.string.sdchou_refund_dialog_put_pt), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitRefund(reason);

                    }
                }).setNegativeButton(AppContext.getString(R.string.sdchou_refund_dialog_put_nt), null).create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();


            }
        });
        tvQuestion.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });

    }

    private void initNavigation() {
        // Back in the navigation bar runs the default handling and then finishes this screen.
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_refund)).setBackVisible(true).setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void backClick() {
                super.backClick();
                finish();
            }
        });

    }

    private void submitRefund(String reason) {
        // The ioToMain transformer is applied before subscribing. RefundConfirmSubscriber keeps
        // this activity and the reason for the follow-up request.
        ServiceManager.getCoreService().submitUpgrade(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new RefundConfirmSubscriber(this, reason));
    }


    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_refund;
    }

    @Override
    public void afterBind() {
        initNavigation();
        bindClicks();
        initEmpty();
        // The protocol dialog is shown last, on top of the prepared form, each time the screen
        // opens.
        showRefundDialog();

    }

}
