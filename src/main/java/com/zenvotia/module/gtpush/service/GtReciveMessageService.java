/*
 * Receives callbacks from the push SDK's intent service. Only payload messages are acted on: their
 * bytes become a string, which is logged and passed to the PushMessageDispatcher singleton. The
 * service process id and client id are only logged, and the remaining callbacks are empty.
 */
package com.zenvotia.module.gtpush.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zenvotia.module.gtpush.PushMessageDispatcher;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */

public class GtReciveMessageService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.e("GtReciveMessageService", "onReceiveServicePid = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String cId) {
        // The client id is only logged here; it is not stored or forwarded.
        Log.e("GtReciveMessageService", "onReceiveClientId = " + cId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A null payload is logged and nothing is dispatched.
        if (payload == null) {
            Log.e("GtReciveMessageService", "透传参数为空");
        } else {
            // Decodes with the platform's default charset.
            String data = new String(payload);
            Log.e("GtReciveMessageService", "透传参数 = " + data);

            // Every non-null payload, including an empty one, reaches the dispatcher as a string.
            PushMessageDispatcher.getInstance().dispatch(data);
        }
    }

    /**
     * Online state, command results and notification arrivals and clicks are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
