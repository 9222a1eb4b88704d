package app.home;

import android.text.TextUtils;

import com.fendetor.aixinchou.home.viewholder.NewsADItemHolder;
import com.fendetor.aixinchou.model.ADNewsBean;
import com.fendetor.aixinchou.model.NewsBean;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.ad.LanvoTixAd;
import app.event.ProgressEvent;

import com.zenvotia.base.adapter.BaseAdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NewsAdItemAdapter extends BaseAdapterItem<NewsADItemHolder> implements NewsADItemHolder.OnItemClickListener {

    private ADNewsBean adBean;
    private NewsADItemHolder holder;

    public NewsAdItemAdapter(NewsBean newsBean) {
        super(NewsADItemHolder.class);
        // The cast throws unless the bean is an ADNewsBean; the bus keeps the adapter until its
        // page is destroyed (unTrack).
        adBean = (ADNewsBean) newsBean;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick() {
        // An empty URL blocks the click even though the opened link is built from adData.
        if (TextUtils.isEmpty(adBean.getUrl())) {
            return;
        }
        ADData adData = adBean.getADData();
        if (adData != null) {
            SdChouWebActivity.start(mActivityContext.getActivity(), LanvoTixAd.buildAdUrl(adData));
            LanvoTixAd.reportClick(adData.getAdPositionId(), adData);
        }
    }

    @Override
    public void bindItemHolder(final NewsADItemHolder holder, int position, int parentID) {
        this.holder = holder;
        holder.setClickListener(this)
                .setAdImage(adBean.getPicUrl())
                .setRecommendVisible(adBean.isRecommendLable())
                .setDividerVisible(position < parentID - 1);
        ADData adData = adBean.getADData();
        if (adData != null) {
            // A show event is reported on every bind, so recycling reports again.
            LanvoTixAd.reportShow(adData.getAdPositionId(), adData);
        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
        EventBus.getDefault().unregister(this);
    }

    /** Items match by uuid, which ad items have none of, so the list is searched by identity. */
    private boolean isInList() {
        if (mRecyclerAdapter != null) {
            for (Object item : mRecyclerAdapter.getItems()) {
                if (item == this) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        // A progress value of 0 reports the impression once more, while this ad is still in its
        // list (a refresh replaces it with a new item).
        if (event.getValue() == 0 && isInList()) {
            ADData adData = adBean.getADData();
            if (adData != null) {
                LanvoTixAd.reportShow(adData.getAdPositionId(), adData);
            }
        }
    }
}
