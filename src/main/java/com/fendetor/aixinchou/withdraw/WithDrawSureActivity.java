/*
 * Confirmation screen at route "/withdraw/sure" that asks the server for the withdraw status and
 * lets one button choose the next step. afterBind shows loading, subscribes to getWithDrawStatus
 * with the request on io and results on main, and sets up navigation and the button right away
 * without waiting for the reply. The reply sets canDraw only when the same checks as
 * WithDrawFormHelper.showStatusDialog all pass, here without any dialogs. The button then either
 * opens the pass screen and finishes, or opens the edit screen.
 */
package com.fendetor.aixinchou.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.WithDrawStatusBean;

import app.ad.ServiceManager;
import app.route.RouteAnnotation;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.ui.events.SafeClickListener;
import app.router2.Router;

@RouteAnnotation(path = "/withdraw/sure")
public class WithDrawSureActivity extends SDChouNavigationActivity {

    @BindView(R.id.tv_put)
    TextView tvPut;

    String infoUuid;

    boolean natureEnd;

    /**
     * Starts false and is only ever set to true, by the status reply. A tap before the reply
     * arrives, or after a failed request, takes the edit branch.
     */
    private boolean canDraw;

    @Override
    public void afterBind() {

        // Loading is shown before the request starts, and onFinished hides it again.
        mActivityContext.showLoading(true);

        ServiceManager.getCoreService().getWithDrawStatus(infoUuid).compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<WithDrawStatusBean>>() {
            @Override
            public void onNextExt(BaseModel<WithDrawStatusBean> model) {
                super.onNextExt(model);

                // A null data field leaves canDraw false.
                if (model.data!=null){
                    WithDrawStatusBean bean = model.data;
                    // Each early return leaves canDraw false, which sends the button to editing: a
                    // status other than 2, an amount that is not positive, or a refund status of 1
                    // or 2. getBaseInfo() must be non-null.
                    if (2 != bean.getBaseInfo().getStatus()){
                        return;
                    }
                    //余额为0限制
                    if (bean.getBaseInfo().getAmount()<=0){
                        return;
                    }
                    //提现处理中
                    String applyRefundStatus = bean.getApplyRefundStatus();
                    if (!TextUtils.isEmpty(applyRefundStatus)){
                        // A non-numeric refund status makes parseInt throw NumberFormatException
                        // inside onNextExt.
                        int result = Integer.parseInt(applyRefundStatus);
                        if (result==1||result==2){
                            return;
                        }
                    }
                    //提现是否已被打开
                    if (bean.getApplyDrawStatus() == 2){
                        // Any other apply-draw status leaves canDraw at its previous value.
                        canDraw =  true;
                    }
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                mActivityContext.showLoading(false);
            }
        });

        setupNavigation();

        setupClickListeners();

    }



    private void setupNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_withdraw_sure_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });
    }


    private void setupClickListeners() {
        tvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // canDraw is read at tap time, so the choice follows whatever reply has arrived by
                // then.
                if (canDraw){
                    Router.getInstance().buildPostcard("/withdraw/pass")
                            .withString("infoUuid",infoUuid)
                            .navigation();
                    // This screen is finished only on the pass path, so it is not kept beneath the
                    // pass screen; the edit path leaves it open.
                    finish();
                }else {
                    // natureEnd is forwarded only on this edit route; the pass route gets only
                    // infoUuid.
                    Router.getInstance().buildPostcard("/withdraw/edit")
                            .withString("infoUuid",infoUuid)
                            .withBoolean("natureEnd",natureEnd).navigation();
                }


            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_withdraw_sure;
    }
}
