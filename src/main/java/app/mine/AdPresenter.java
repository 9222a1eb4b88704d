/*
 * Shows one image ad in the given container and reports clicks and impressions. loadAd requests
 * the ad only when the stored personal-recommendation flag is set, handles the reply on the main
 * thread and keeps it in adData; any other outcome shows an empty image. Clicks and ProgressEvent
 * impressions act only while adData holds an ad.
 */
package app.mine;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.common.viewholder.ImageADHolder;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ad.LanvoTixAd;
import app.ad.ServiceManager;
import app.event.ProgressEvent;
import app.storage.StorageManager;
import app.rx.SchedulerTransformers;
import utils.AppHelper;

/**
 * Loads and reports the image ad. It registers on EventBus when built and unregisters when its
 * page is destroyed.
 */
public class AdPresenter extends BasePresenter implements ImageADHolder.OnADClickListener {
    private ADData adData;
    private ImageADHolder adHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        super.unTrack();
        EventBus.getDefault().unregister(this);
    }

    public AdPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        // Registering here means ProgressEvent posts can arrive before loadAd is called; onEvent
        // ignores them while adData is null.
        EventBus.getDefault().register(this);
        this.adHolder = BaseViewHolder2.createFromLayout(ImageADHolder.class, viewGroup, true, this.mActivityContext);
    }

    public void loadAd() {
        StorageManager instance = StorageManager.getInstance();
        if (instance.getMmkvStore().readBool("setting_person_recommend")) {
            ServiceManager.getAdService().loadAd(AppHelper.buildAdParams
            		("posad16193452605195990")).compose(SchedulerTransformers.<BaseModel<ADData>>ioToMain()).
                    subscribe(new BaseObserver<BaseModel<ADData>>() { 

                        @Override 
                        public void onErrorExt(Throwable th) {
                            super.onErrorExt(th);
                            // A failed request clears the image but leaves any adData from an
                            // earlier load in place.
                            AdPresenter.this.adHolder.setImageUrl("");
                        }

                        @Override 
                        public void onNextExt(BaseModel<ADData> baseModel) {
                            super.onNextExt(baseModel);
                            // adData is overwritten before the null check, so a reply without data
                            // also clears the earlier ad.
                            AdPresenter.this.adData = baseModel.data;
                            if (AdPresenter.this.adData != null) {
                                ADData adData = AdPresenter.this.adData;
                                // The position id is stamped on the data so the click and show
                                // reports can send it later.
                                adData.setAdPositionId("posad16193452605195990");
                                AdPresenter.this.adHolder.setImageUrl(baseModel.data.getMaterialValue().getImg()).setClickListener(AdPresenter.this);
                                return;
                            }
                            AdPresenter.this.adHolder.setImageUrl("");
                        }
                    });
            return;
        }
        this.adHolder.setImageUrl("");
    }

    @Override // com.fendetor.aixinchou.common.viewholder.ImageADHolder.OnADClickListener
    public void onADClick() {
        // Opens the ad page and reports the click only when an ad is loaded and its target URL is
        // non-empty.
        if (this.adData != null && !TextUtils.isEmpty(this.adData.getTargetUrl())) {
            SdChouWebActivity.start(this.mActivityContext.getActivity(), LanvoTixAd.buildAdUrl(this.adData));
            LanvoTixAd.reportClick(this.adData.getAdPositionId(), this.adData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // Only a ProgressEvent value of 1 counts as an impression; other values are ignored.
        if (progressEvent.getValue() == 1 && this.adData != null) {
            LanvoTixAd.reportShow(this.adData.getAdPositionId(), this.adData);
        }
    }
}
