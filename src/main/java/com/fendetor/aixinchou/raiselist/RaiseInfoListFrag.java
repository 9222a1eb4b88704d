/*
 * Shows the raise list in a recycler with pull-to-refresh and paging turned off. afterBind starts
 * the first load and registers for UpdateEvent, and each such event reloads the list; onDestroy
 * unregisters. dataAcquire takes items from RaiseInfoListHelper through the ioToMain transformer.
 * It passes them to updateData, or calls updateError on failure, and onFinished hides the loading
 * indicator. The empty view opens the raise form, and the error view shows loading again and
 * retries.
 */
package com.fendetor.aixinchou.raiselist;

import android.view.ViewGroup;

import app.event.UpdateEvent;
import app.rx.SchedulerTransformers;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.fragment.BaseRefreshRecyclerFragment;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.raise.RaiseActivity;
import com.fendetor.aixinchou.raiselist.helper.RaiseInfoListHelper;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoListEmptyHolder;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoListErrorHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaiseInfoListFrag extends BaseRefreshRecyclerFragment {

    /**
     * Set in the constructor so the flags are in place before the base class builds its views in
     * later lifecycle calls.
     */
    public RaiseInfoListFrag() {
        setPullToRefresh(false);
        setPageBreak(false);
    }

    @Override
    public void afterBind() {
        super.afterBind();

        startUpdate();
        // Registration is paired with unregister in onDestroy; EventBus rejects a second register
        // of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dataAcquire(int page) {
        RaiseInfoListHelper.getRaiseInfoListData()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<List<BaseAdapterItem>>() {
                    @Override
                    public void onErrorExt(Throwable e) {
                        super.onErrorExt(e);
                        updateError();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        mActivityContext.showLoading(false);
                    }

                    @Override
                    public void onNextExt(List<BaseAdapterItem> baseAdapterItems) {
                        super.onNextExt(baseAdapterItems);
                        updateData(baseAdapterItems);
                    }
                });
    }

    @Override
    protected void initEmptyHolder(ViewGroup emptyRoot, final ActivityDelegate activityContext) {
        BaseViewHolder2.createFromLayout(RaiseInfoListEmptyHolder.class, emptyRoot, true, activityContext)
                .setIEventListener(new RaiseInfoListEmptyHolder.IEventListener() {
                    @Override
                    public void onRaiseClick() {
                        // Records a static source tag on MainApplication before opening the basic
                        // info page.
                        MainApplication.sRaiseSource = "mine_mycaselist_raise";
                        RaiseActivity.openBasicInfoPage(activityContext.getActivity());
                    }
                });
    }

    @Override
    protected void initErrorHolder(ViewGroup errorRoot, final ActivityDelegate activityContext) {
        BaseViewHolder2.createFromLayout(RaiseInfoListErrorHolder.class, errorRoot, true, activityContext)
                .setIEventListener(new RaiseInfoListErrorHolder.IEventListener() {
                    @Override
                    public void refresh() {
                        // Shows loading before retrying, and onFinished hides it again when that
                        // request ends.
                        mActivityContext.showLoading(true);
                        startUpdate();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs startUpdate on the main thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent updateEvent) {
        startUpdate();
    }
}
