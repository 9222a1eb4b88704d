/*
 * Loads the refund config for infoUuid and sends the tvPut button either to the refund edit route
 * or to a message dialog. canRaiseFinish is the shared state: the intent sets it first, the config
 * response may overwrite it, and each click reads it. The request and the click listener are both
 * set up in afterBind, so a tap that comes before the response arrives acts on the intent value.
 */
package com.fendetor.aixinchou.refund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.RefundConfingBean;

import app.ad.ServiceManager;
import app.ui.events.SafeClickListener;
import app.route.RouteAnnotation;
import app.router2.Router;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;

/**
 * 说明：退款确认页面
 */
@RouteAnnotation(path = "/refund/sure")
public class RefundSureActivity extends SDChouNavigationActivity {

    @BindView(R.id.tv_put)
    TextView tvPut;

    // filled from the intent by RefundSureActivity$$ModuleRouter$$Autowired
    String infoUuid;

    /**
     * Starts as the intent's isCanRaiseFinish value, or false when that extra is absent, and is
     * replaced by isRaiserFinish when the config response carries data.
     */
    boolean canRaiseFinish;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_refund_sure;
    }

    @Override
    public void afterBind() {
        // The loading indicator stays up until the observer's onFinished callback runs.
        mActivityContext.showLoading(true);
        ServiceManager.getCoreService().getRefundConfig(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<RefundConfingBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RefundConfingBean> baseModel) {
                        super.onNextExt(baseModel);
                        // A response without data keeps the intent-provided value, so the button
                        // keeps its earlier behavior.
                        if (baseModel.data != null) {
                            canRaiseFinish = baseModel.data.isRaiserFinish();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        mActivityContext.showLoading(false);
                    }
                });
        initNavigation();
        tvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Allowed: open the edit route and pass on the same infoUuid.
                if (canRaiseFinish) {
                    Router.getInstance()
                            .buildPostcard("/refund/edit")
                            .withString("infoUuid", infoUuid)
                            .navigation();
                } else {
                    // Not allowed: show a message dialog whose only button has an empty handler,
                    // so pressing it just closes the dialog; touching outside does not close it.
                    Dialog dialog = new AlertDialog.Builder(mActivityContext.getActivity())
                            .setMessage(AppContext.getString(R.string.sdchou_refund_dialog_withdrawing_title))
                            .setPositiveButton(AppContext.getString(R.string.sdchou_refund_dialog_withdrawing_pb), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Sets the bar title and shows the back button, whose click runs the holder's default handling
     * before finishing this activity.
     */
    private void initNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_refund_sure_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });
    }
}
