/*
 * Shows the device's message list: it requests pages of 10 using the device's Android ID and type
 * "2", and starts loading as soon as it is bound. Either a reload event or a plain event reloads
 * the list from the start. It registers with the event bus in afterBind and unregisters in
 * onDestroyView, so events reach it only while its view exists.
 */
package com.fendetor.aixinchou.messege.frag;

import app.util.DeviceUtils;

import com.fendetor.aixinchou.model.message.MessageData;

import app.ad.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import org.greenrobot.eventbus.ThreadMode;

import app.event.PlainEvent;
import app.event.ReloadEvent;

public class MessageDeviceListFrag extends MessageBaseListFrag {

    @Override
    public void afterBind() {
        super.afterBind();
        EventBus.getDefault().register(this);
        startUpdate();
    }

    @Override
    protected Observable<MessageData> loadMessageData() {
        return ServiceManager.getMessageService().getMessageList(anchorId, 10,
                DeviceUtils.getAndroidId(), "2");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        startUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlainEvent event) {
        startUpdate();
    }
}
