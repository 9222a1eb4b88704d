/*
 * Shows a one-time pop-up carousel of ads. showAdvertising returns at once unless the stored
 * first-start flag is true. Otherwise it requests three ad positions together, collects the valid
 * responses into one shared list, downloads each image as a Bitmap and, if at least one loads,
 * opens the dialog and clears the flag. The dialog sizes its pager from the first bitmap's aspect
 * ratio, repeats the ads to fake endless paging, and reports each ad's show once per dialog and
 * its click when tapped.
 */
package com.fendetor.aixinchou.home.dialog;

import app.util.EmptyUtils;

import io.reactivex.functions.Function;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import app.ad.LanvoTixAd;
import app.ad.ServiceManager;

import utils.AppHelper;
import utils.ImageLoaderHelper;

import app.ui.events.SafeClickListener;

public class AdvertisingDialog extends SdchouCommonDialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.viewPager)
    ViewPager mPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mPageIndicatorView;

    /**
     * After construction the dialog owns this list. setupPager appends copies to this same list,
     * so with more than one ad its size is a multiple of pageCount.
     */
    private final List<AdItem> ads;

    /**
     * Data indexes (0 to pageCount - 1) already reported as shown, so paging back to an ad does
     * not report it again.
     */
    HashSet<Integer> shownPositions = new HashSet<>();

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pages repeat every pageCount items, so the data index is the remainder; with 3 ads,
            // page 76 maps to ad 1.
            int dataPosition = position % pageCount;
            if (shownPositions.contains(dataPosition)) {
                return;
            }
            shownPositions.add(dataPosition);

            if (!EmptyUtils.isCollectionEmpty(ads)) {
                ADData adData = ads.get(position).adData;
                LanvoTixAd.reportShow(adData.getAdPositionId(), adData);
                mPageIndicatorView.setSelected(position % pageCount);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private int dialogHeight;
    /**
     * Number of distinct ads, set in setupPager before the list is expanded and before the
     * listener is attached, so the modulo above never divides by zero.
     */
    private int pageCount;

    public AdvertisingDialog(ActivityDelegate activityDelegate, List<AdItem> ads) {
        super(activityDelegate);
        this.ads = ads;
        // Needs at least one item with a non-null bitmap; showAdvertising builds the dialog only
        // from a non-empty list of such items.
        int dialogWidth = getWidth();
        Bitmap b = this.ads.get(0).bitmap;
        // The height keeps the first image's aspect ratio at the dialog width. A 600x900 image
        // (width x height) in a 1000 px dialog gives 900 / 600 * 1000 = 1500, under the 2000 cap;
        // a 300x900 image would give 3000 and be capped to 2000.
        this.dialogHeight = (int) (b.getHeight() * 1.0f / b.getWidth() * dialogWidth);

        int maxHeight = dialogWidth * 2;
        if (dialogHeight > maxHeight){
            dialogHeight = maxHeight;
        }
    }


    /**
     * Appends at most one ad to the shared list. A response is kept only if it has data with a
     * non-empty image URL; it is then tagged with its position id and its request is reported. The
     * list is emitted either way, so zip is not held up by an empty position.
     */
    private static Observable<List<ADData>> loadAds(List<ADData> list, String positionId) {
        return ServiceManager.getAdService().loadAd(AppHelper.buildAdParams(positionId))
                .flatMap(new Function<BaseModel<ADData>, ObservableSource<List<ADData>>>() {
                    @Override
                    public ObservableSource<List<ADData>> apply(BaseModel<ADData> it) throws Exception {
                        if (it.data != null && !TextUtils.isEmpty(it.data.getMaterialValue().getImg())) {
                            it.data.setAdPositionId(positionId);
                            LanvoTixAd.reportRequest(positionId, it.data);
                            list.add(it.data);
                        }
                        return Observable.just(list);
                    }
                });
    }

    private View createAdView(int position) {
        AdItem item = ads.get(position);
        //会用到Activity
        View adView = View.inflate(activityContext.getActivity(), R.layout.sdchou_item_home_adimg, null);
        ImageView pvPic = (ImageView) adView.findViewById(R.id.pv_pic);
        ImageLoaderHelper.loadObjectImage(activityContext.getActivity(), item.bitmap, pvPic);
        // Without a target URL the view takes no clicks and no click is reported.
        if (!TextUtils.isEmpty(item.adData.getTargetUrl())) {
            adView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    LanvoTixAd.reportClick(item.adData.getAdPositionId(), item.adData);
                    SdChouWebActivity.start(activityContext.getActivity(), LanvoTixAd.buildAdUrl(item.adData));
                    dismiss();
                }
            });
        }
        return adView;
    }

    /**
     * Pairs an ad's data with its already downloaded image; only items whose bitmap loaded reach
     * the dialog.
     */
    private static class AdItem {
        public Bitmap bitmap;
        public ADData adData;
    }

    private static String i = "ad_cache";

    private static String j = "is_first_start";//是否是首次启动App

    private static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences(i, 0);
    }

    private void setupPager() {
        // Dismisses at once when there are no ads, so the pager never gets an empty adapter.
        if (EmptyUtils.isCollectionEmpty(ads)) {
            dismiss();
            return;
        }

        pageCount = ads.size();
        if (pageCount == 1){
            mPageIndicatorView.setVisibility(View.GONE);
        }else {
            mPageIndicatorView.setCount(pageCount);
        }

        // With n ads the list grows to n + 50n = 51n items, so 3 ads give 153 pages. A single ad
        // is left alone and cannot be swiped.
        if (ads.size() > 1) {
            List list = new ArrayList();
            list.addAll(ads);
            for (int i = 0; i < 50; i++) {
                ads.addAll(list);
            }
        }

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View adItemView = createAdView(position);
                container.addView(adItemView);
                return adItemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mPager.addOnPageChangeListener(pageChangeListener);
        // Starts near the middle so the user can swipe both ways: for 153 items and 3 ads, 153 / 2
        // - 153 % 3 = 76 - 0 = 76, which shows ad 1. The modulo term is 0 whenever the list was
        // expanded, and for one ad the index is 0.
        int currentIndex = ads.size() / 2 - ads.size() % pageCount;
        mPager.setCurrentItem(currentIndex);
        // setCurrentItem may already have fired onPageSelected for this page and recorded its
        // index; this check stops a second show report.
        if (shownPositions.contains(currentIndex % pageCount)) {
            return;
        }

        shownPositions.add(currentIndex % pageCount);

        ADData adData = ads.get(currentIndex).adData;
        LanvoTixAd.reportShow(adData.getAdPositionId(), adData);
    }

    public static void saveFirstStart(boolean firstStart) {
        getPrefs().edit().putBoolean(j, firstStart).apply();
    }

    public static void showAdvertising(final ActivityDelegate activityDelegate) {
        // Defaults to false, so ads appear only after saveFirstStart(true) has been stored; a
        // successful show writes false again.
        boolean ifFirstStart = getPrefs().getBoolean(j, false);
        if (!ifFirstStart) {
            return;
        }

        final List<ADData> adDataList = new Vector<>();
        List observables = new ArrayList();
        observables.add(loadAds(adDataList, "posad15671312365351639"));
        observables.add(loadAds(adDataList, "posad15671312644163795"));
        observables.add(loadAds(adDataList, "posad15671312891594016"));

        // zip waits until all three requests have emitted once. The zipped values are ignored and
        // the shared Vector is read instead. An error in any of the three ends the chain without a
        // dialog.
        Observable.zip(observables, new Function<Object[], List<AdItem>>() {
            @Override
            public List<AdItem> apply(Object[] o) throws Exception {
                List<AdItem> adItemList = new ArrayList<>();
                int len = adDataList.size();
                for (int i = 0; i < len; i++) {
                    ADData adData = adDataList.get(i);
                    AdItem item = new AdItem();
                    try {
                        // Glide's get() blocks until the download finishes. A failed load is
                        // logged and leaves the bitmap null, so that ad is dropped below.
                        item.bitmap = Glide.with(AppContext.getContext()).asBitmap().load(adData.getMaterialValue().getImg()).submit().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.adData = adData;
                    if (item.bitmap != null) {
                        adItemList.add(item);
                    }
                }
                return adItemList;
            }
        }).compose(SchedulerTransformers.<List<AdItem>>ioToMain())
                .subscribe(new BaseObserver<List<AdItem>>() {
                    @Override
                    public void onNextExt(List<AdItem> adItems) {
                        super.onNextExt(adItems);
                        // An empty result shows nothing and leaves the flag set, so the next call
                        // tries again.
                        if (!EmptyUtils.isCollectionEmpty(adItems)) {
                            AdvertisingDialog dialog = new AdvertisingDialog(activityDelegate, adItems);
                            dialog.show();
                            AdvertisingDialog.saveFirstStart(false);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_home_advertising;
    }

    @Override
    protected void initViews() {
        // Back presses and outside taps are ignored; only the close button or a click-through
        // dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mIvClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        mPager.getLayoutParams().height = dialogHeight;
        setupPager();
    }
}
