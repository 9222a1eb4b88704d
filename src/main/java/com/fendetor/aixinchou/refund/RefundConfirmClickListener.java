/*
 * Handles the positive button of the second refund dialog by showing the loading indicator and
 * sending the saved reason for the activity's infoUuid.
 */
package com.fendetor.aixinchou.refund;

import android.content.DialogInterface;

import app.api.ZenvotiaApiClient;
import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;

class RefundConfirmClickListener implements DialogInterface.OnClickListener {

    final RefundConfirmSubscriber subscriber;

    RefundConfirmClickListener(RefundConfirmSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Loading is turned on here and turned off in RefundSubmitSubscriber.onFinished.
        subscriber.activity.showLoading(true);

        ZenvotiaApiClient clientApi = ServiceManager.getCoreService();
        final String infoUuid = subscriber.activity.infoUuid;

        // The new subscriber receives this listener so it can reach the activity through
        // listener.subscriber.activity.
        clientApi.saveRecord(infoUuid, subscriber.reason)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(
                        new RefundSubmitSubscriber(this)
                );

    }
}
