/*
 * Shows the user's message list, which depends on login. When the user is logged in, it loads
 * pages of 10 with type "1" and no device id; otherwise it shows a login prompt in the error
 * container and turns off pull-to-refresh. It keeps the container passed to initErrorHolder and
 * swaps a cached error view or login view into it. A reload event switches to the login prompt,
 * while a plain event turns refresh back on, restores the default error view, reloads the list and
 * refreshes home data.
 */
package com.fendetor.aixinchou.messege.frag;

import android.view.View;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.base.viewholder.DefaultListErrorHolder;
import com.fendetor.aixinchou.model.message.MessageData;

import app.helper.HomeDataRepository;
import app.session.LoginHelper;
import utils.KeyPrefixUtils;

import app.message.LoginMessageViewHolder;

import app.ad.ServiceManager;

import app.ui.events.SafeClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import org.greenrobot.eventbus.ThreadMode;

import com.zenvotia.login.utils.SDLoginUserManager;

import app.event.PlainEvent;
import app.event.ReloadEvent;

public class MessageUserListFrag extends MessageBaseListFrag {

    private ViewGroup errorContainer;
    private DefaultListErrorHolder errorHolder;
    private LoginMessageViewHolder loginHolder;

    @Override
    public void afterBind() {
        super.afterBind();
        EventBus.getDefault().register(this);
        if (SDLoginUserManager.getInstance().isLoggedIn()) {
            startUpdate();
        } else {
            showLoginState();
        }
    }

    @Override
    protected Observable<MessageData> loadMessageData() {
        return ServiceManager.getMessageService().getMessageList(anchorId, 10,
                "", "1");
    }

    @Override
    protected void initErrorHolder(ViewGroup errorContainer, ActivityDelegate activityDelegate) {
        // Only stores the container; showDefaultError and showLoginHolder depend on this being
        // called before them.
        this.errorContainer = errorContainer;
    }

    private void showDefaultError() {
        // Clearing first keeps at most one of the two views in the container; each holder is
        // created once and then reused.
        errorContainer.removeAllViews();
        if (errorHolder == null) {
            errorHolder = BaseViewHolder2.createFromLayout(DefaultListErrorHolder.class,
                    errorContainer, mActivityContext, true);
        }
        errorContainer.addView(errorHolder.getRootView());
    }

    private void showLoginHolder() {
        errorContainer.removeAllViews();
        if (loginHolder == null) {
            loginHolder = BaseViewHolder2.createFromLayout(LoginMessageViewHolder.class,
                    errorContainer, mActivityContext, true);
            // The listener is attached only when the holder is created, so reusing the holder does
            // not add another one.
            loginHolder.getRootView().setOnClickListener(new SafeClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    LoginHelper.checkLoginAndNavigate(false, KeyPrefixUtils.addAppPrefix("message"), 800);
                }
            });
        }
        errorContainer.addView(loginHolder.getRootView());
    }

    private void showLoginState() {
        showLoginHolder();
        // The login prompt is added to the container first, then refresh is turned off before the
        // error state is shown.
        setPullToRefresh(false);
        updateError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        showLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlainEvent event) {
        setPullToRefresh(true);
        showDefaultError();
        startUpdate();
        HomeDataRepository.refreshHomeData();
    }
}
