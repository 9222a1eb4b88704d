/*
 * Finishes the refund flow after the reason is saved. It opens the success screen for the same
 * infoUuid, posts an update event and closes the form.
 */
package com.fendetor.aixinchou.refund;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;

import app.router2.Router;

import app.event.UpdateEvent;

class RefundSubmitSubscriber extends BaseObserver<BaseModel<Object>> {

    final RefundConfirmClickListener listener;

    RefundSubmitSubscriber(RefundConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNextExt(BaseModel<Object> model) {
        super.onNextExt(model);
        Router.getInstance().buildPostcard("/refund/success")
                .withString("infoUuid", listener.subscriber.activity.infoUuid)
                .navigation();

        UpdateEvent.post();

        // Finishing after navigation leaves the success screen as the visible one.
        listener.subscriber.activity.finish();
    }


    @Override
    protected void onFinished() {
        super.onFinished();
        // Hides the loading indicator that RefundConfirmClickListener turned on.
        listener.subscriber.activity.showLoading(false);
    }
}
