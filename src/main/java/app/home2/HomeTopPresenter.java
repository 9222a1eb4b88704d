/*
 * Drives the home page header: builds a HomeTopHolder in the given container, fills its banner and
 * task card, and turns its click and page callbacks into navigation and analytics reports. The
 * banner starts from a bundled default item and is replaced once requestIpAddress resolves and the
 * ad fetches that follow it return. adList holds the list the banner currently shows, so the page
 * callbacks can index into it. The task card is filled by loadTask, which the three EventBus
 * handlers also run, and taskBean keeps the last task so onTaskButtonClick can branch on its
 * status. The constructor registers with EventBus and unTrack unregisters, so unTrack must be
 * called when the presenter is discarded.
 */
package app.home2;

import app.ad.LanvoTixAd;
import app.ad.ServiceManager;
import app.event.ClearEvent;
import app.event.PlainEvent;
import app.event.ReloadEvent;
import app.util.EmptyUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.web.Navigator;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.HomeTopHolder;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.model.IPAddressBean;
import com.fendetor.aixinchou.model.TaskBean;
import com.fendetor.aixinchou.model.ad.ADData;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import utils.AppHelper;
import utils.KeyPrefixUtils;

import flutter.hybrid.RouteManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import com.zenvotia.login.utils.SDLoginUserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.router2.Router;

public class HomeTopPresenter extends BasePresenter implements HomeTopHolder.OnHomeTopActionListener {

    /**
     * View holder this presenter drives; it is created in the constructor and calls back into this
     * presenter.
     */
    private HomeTopHolder topHolder;
    /**
     * Ads behind the banner images, in the same order as the URLs given to setBannerImages, so a
     * page position indexes straight into it; the constructor sets it through the default banner.
     */
    private List<ADData> adList;
    /**
     * Banner positions whose show has already been reported; nothing in this class clears it, so
     * each position is reported at most once for the presenter's lifetime, even after the list is
     * replaced.
     */
    HashSet<Integer> clickedIndexes = new HashSet<>();
    /**
     * Last task shown on the card, or null while the default card is shown; onTaskButtonClick
     * branches on it.
     */
    private TaskBean taskBean;

    public HomeTopPresenter(ActivityDelegate activityDelegate, ViewGroup container) {
        super(activityDelegate);
        // Balanced by unTrack; without that call the bus keeps a reference to this presenter and
        // keeps delivering events to it.
        EventBus.getDefault().register(this);

        topHolder = BaseViewHolder2.createFromLayout(HomeTopHolder.class, container, true, mActivityContext);
        topHolder.setListener(this);

        // Logged-out users get a zero badge; for logged-in users the count arrives later through
        // setHeaderState.
        if (!SDLoginUserManager.getInstance().isLogin()) {
            topHolder.setUnreadCount(0);
        }

        // Shows the bundled banner at once, so the header is not empty while the IP lookup and ad
        // fetches are pending.
        loadDefaultBanner();
    }

    /**
     * Requests one ad position and appends a usable result to the shared ads list, emitting that
     * same list whatever the outcome. An ad counts only when it has data and a non-empty image; it
     * is then tagged with its position id, so later show and click reports name it, and reported
     * as requested. Otherwise nothing is added, so a position with no ad just leaves the banner
     * one image shorter.
     */
    private Observable<List<ADData>> fetchAdsForPosition(final List<ADData> ads, final String positionId) {
        return ServiceManager.getAdService()
                .loadAd(AppHelper.buildAdParams(positionId))
                .flatMap(new Function<BaseModel<ADData>, ObservableSource<List<ADData>>>() {
                    @Override
                    public ObservableSource<List<ADData>> apply(BaseModel<ADData> baseModel) throws Exception {

                        if (baseModel.data != null) {
                            if (!TextUtils.isEmpty(baseModel.data.getMaterialValue().getImg())) {
                                ADData adData = baseModel.data;
                                adData.setAdPositionId(positionId);
                                LanvoTixAd.reportRequest(positionId, adData);
                                ads.add(adData);
                            }
                        }
                        return Observable.just(ads);
                    }
                });
    }


    /**
     * 打开检测成功页面
     */
    private void openCheckSuccess(String info) {
        // A flutterSwitch of "1" opens the RouteManager path with the uuid under userUuid; any
        // other value uses the Router postcard with infoUuid.
        if (MainActivity.flutterSwitch.equals("1")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userUuid", info);
            RouteManager.getInstance().openPathWithParams("/check/checkSuccess", map);
        } else {
            Router.getInstance().buildPostcard("/check/success").withString("infoUuid", info).navigation();
        }
    }

    /**
     * Fills the first banner slot from one of two positions chosen by the IP lookup, then adds
     * four fixed positions, and shows whatever ads came back. A null bean, as passed after a
     * failed lookup, takes the same branch as a false hit result.
     */
    private void loadAdsByIp(final IPAddressBean ipAddressBean) {

        // All five fetches share this list and append to it as their responses are handled;
        // Vector's synchronized methods keep appends from different threads apart. Banner order
        // therefore follows handling order, not the order of the positions below.
        final List<ADData> ads = new Vector<>();
        List<Observable<List<ADData>>> observables = new ArrayList<>();
        if (ipAddressBean != null && ipAddressBean.getIpHitResult()) {
            observables.add(fetchAdsForPosition(ads, "posad17259595113514099"));
        } else {
            observables.add(fetchAdsForPosition(ads, "posad15671313054964126"));
        }

        observables.add(fetchAdsForPosition(ads, "posad15671313244804160"));
        observables.add(fetchAdsForPosition(ads, "posad15671313468034618"));
        observables.add(fetchAdsForPosition(ads, "posad15671313596201166"));
        observables.add(fetchAdsForPosition(ads, "posad15671313812867863"));
        // zip waits for every fetch to emit once; the emitted values are ignored because each is
        // the same shared list. If any fetch fails, zip fails as a whole and onNextExt is not
        // reached, so the current banner stays.
        Observable.zip(observables, new Function<Object[], List<ADData>>() {
            @Override
            public List<ADData> apply(Object[] objects) throws Exception {
                //DO Nothing 数据已经在Vector<ADData>对象中
                return ads;
            }
        }).compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<List<ADData>>() {
                    @Override
                    public void onNextExt(List<ADData> adData) {
                        super.onNextExt(adData);

                        // When no position returned a usable ad, the banner that is already
                        // showing stays in place instead of being cleared.
                        if (EmptyUtils.isCollectionEmpty(adData)) {
                            return;
                        }

                        showBanner(adData);
                    }
                });
    }

    /**
     * adList is replaced before the URLs are pushed, so page callbacks index the same list the
     * holder displays.
     */
    private void showBanner(List<ADData> adData) {
        adList = adData;

        List<String> urls = new ArrayList<>();
        for (ADData item : adData) {
            urls.add(item.getMaterialValue().getImg());
        }
        topHolder.setBannerImages(urls);
    }

    /**
     * Parses a bundled response holding one ad, whose materialValue is a JSON string carrying the
     * image URL and whose target is the registration page, and shows it as a one-item banner.
     */
    private void loadDefaultBanner() {
        String json = "{\n" +
                "\t\"code\": 0,\n" +
                "\t\"data\": {\n" +
                "\t\t\"creativeBiz\": \"\",\n" +
                "\t\t\"creativeCode\": \"\",\n" +
                "\t\t\"materialHtml\": \"\",\n" +
                "\t\t\"materialValue\": \"{\\\"img\\\":\\\"http://static.app.example/app/header-swiper/bg_header_2019-08-19.png\\\"}\",\n" +
                "\t\t\"orientationCode\": \"\",\n" +
                "\t\t\"portraitCode\": \"\",\n" +
                "\t\t\"positionBiz\": \"\",\n" +
                "\t\t\"skuId\": \"\",\n" +
                "\t\t\"targetType\": 1,\n" +
                "\t\t\"targetUrl\": \"https://www.app.example/tf/raise-regist\"\n" +
                "\t},\n" +
                "\t\"msg\": \"\"\n" +
                "}";

        BaseModel<ADData> model = new Gson().fromJson(json, new TypeToken<BaseModel<ADData>>() {
        }.getType());

        List<ADData> adData = new ArrayList<>();
        adData.add(model.data);

        showBanner(adData);
    }

    /**
     * Clearing taskBean makes a button tap take the no-task branch of onTaskButtonClick; the card
     * gets the default strings and no logo.
     */
    private void showDefaultTask() {
        taskBean = null;

        topHolder.setTaskButtonText(AppContext.getString(R.string.sdchou_home_task_bt_defatult_content))
                .setTaskTitle(AppContext.getString(R.string.sdchou_home_task_default_title))
                .setTaskContent(AppContext.getString(R.string.sdchou_home_task_default_content))
                .setLogoVisible(false)
                .setListener(this);
    }

    /**
     * Click report under business code 101628; status and infoUid are both empty when the default
     * card was tapped.
     */
    private void reportHomeClick(String status, String infoUid) {

        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "101628",
                new CustomParams()
                        .addParam("status", status)
                        .addParam("infoUuid", infoUid)
                        .addParam("pageName", "HomeFragment")
        );
    }

    /**
     * Starts the banner refresh. A failed lookup still runs loadAdsByIp with null, and so does a
     * successful one with no data, so the ad fetches run even without IP data.
     */
    public void requestIpAddress() {
        ServiceManager.getCoreService().getIpAddress().compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<IPAddressBean>>() {
                    @Override
                    public void onNextExt(BaseModel<IPAddressBean> ipAddressBeanBaseModel) {
                        super.onNextExt(ipAddressBeanBaseModel);

                        loadAdsByIp(ipAddressBeanBaseModel.data);
                    }

                    @Override
                    public void onErrorExt(Throwable t) {
                        super.onErrorExt(t);

                        loadAdsByIp(null);
                    }
                });
    }

    /**
     * Logged-out users get the default card without a request. For logged-in users, a null task or
     * one with no title only hides the logo and keeps whatever card and taskBean were already set.
     */
    public void loadTask() {
        if (!SDLoginUserManager.getInstance().isLogin()) {
            showDefaultTask();
            return;
        }

        ServiceManager.getCoreService().getTasks()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<TaskBean>>() {
                    @Override
                    public void onNextExt(BaseModel<TaskBean> baseModel) {
                        super.onNextExt(baseModel);

                        TaskBean data = baseModel.data;

                        if (data == null || TextUtils.isEmpty(data.getTitle())) {
                            topHolder.setLogoVisible(false);
                            return;
                        }

                        taskBean = data;
                        topHolder.setTaskButtonText(data.getBtnText())
                                .setTaskContent(data.getDescription())
                                .setTaskTitle(data.getTitle())
                                .setListener(HomeTopPresenter.this);
                        // Status 2 hides the logo and every other status shows it; status 2 is
                        // also the case where the button opens basic info.
                        int status = taskBean.getStatus();
                        topHolder.setLogoVisible(status != 2);
                    }
                });
    }

    public void setHeaderState(int unReadMsgCount) {
        topHolder.setUnreadCount(unReadMsgCount);
    }

    @Override
    public void onRightAreaClick() {
        // Reports under code 104706 before navigating; the message list follows the same
        // flutterSwitch rule as openCheckSuccess.
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "104706",
                new CustomParams()
                        .addParam("pageName", "HomeFragment")
        );
        if (MainActivity.flutterSwitch.equals("1")) {
            RouteManager.getInstance().openUrl("/message/messageNotice");
        } else {
            Router.getInstance().buildPostcard("/push/message_list").navigation();
        }

    }

    /**
     * Reports a show for the ad at the selected page, once per position. Nothing is reported while
     * no list is loaded or when the ad has no target URL; such a position is not marked, so it is
     * checked again on a later selection. Example: selecting pages 0, 1, 0 with both targets set
     * sends two reports, for 0 and 1.
     */
    @Override
    public void onBannerPageSelected(int position) {
        if (EmptyUtils.isCollectionEmpty(adList)) {
            return;
        }

        if (clickedIndexes.contains(position)) {
            return;
        }

        ADData item = adList.get(position);
        if (TextUtils.isEmpty(item.getTargetUrl())) {
            return;
        }

        clickedIndexes.add(position);
        LanvoTixAd.reportShow(item.getAdPositionId(), item);
    }

    /**
     * Each of the three bus handlers runs on the main thread and only refreshes the task card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent reloadEvent) {

        loadTask();
    }

    @Override
    public void onTaskButtonClick() {
        // No task means the default card is showing: this opens basic info with the prefixed
        // register_launch channel and reports an empty status.
        if (taskBean == null) {
            AppHelper.openBasicInfo(mActivityContext.getActivity(), KeyPrefixUtils.addAppPrefix("register_launch"));
            reportHomeClick("", "");
            return;
        }

        int status = taskBean.getStatus();
        String infoUuid = taskBean.getInfoUuid();
        // Status 1 opens the registration web page, 2 opens basic info, 7 starts the raise flow, 8
        // opens the check success page, 9 opens the rejected page, and any other value opens the
        // task's own URL.
        switch (status) {
            case 1:
                SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.app.example/cf/activity/raise-regist");
                break;
            case 2:
                AppHelper.openBasicInfo(mActivityContext.getActivity(), KeyPrefixUtils.addAppPrefix("register_launch"));
                break;
            case 7:
                // sChannel is a static on the application class; it is set before startRaise is
                // called.
                MainApplication.sChannel = "homepage_card_raise";
                Navigator.startRaise(mActivityContext.getActivity());
                break;
            case 8:
                openCheckSuccess(infoUuid);
                break;
            case 9:
                AppHelper.openRejectedPage(mActivityContext.getActivity(), infoUuid);
                break;
            default:
                SdChouWebActivity.start(mActivityContext.getActivity(), taskBean.getUrl());
                break;
        }

        // Status is sent as decimal text, for example 7 becomes "7"; every switch case reaches
        // this report.
        reportHomeClick("" + status, infoUuid);
    }

    /**
     * Balances the constructor's registration; after this the bus events no longer refresh the
     * card.
     */
    @Override
    public void unTrack() {
        super.unTrack();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled as a banner tap: sends a click under code 103487, reports a click for the ad, then
     * opens its target. Nothing happens while no list is loaded or when the ad has no target URL.
     */
    @Override
    public void onBannerPageChanged(int position) {
        if (EmptyUtils.isCollectionEmpty(adList)) {
            return;
        }

        ADData item = adList.get(position);
        if (TextUtils.isEmpty(item.getTargetUrl())) {
            return;
        }

        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "103487",
                new CustomParams()
                        .addParam("banner_pic", item.getTargetUrl())
                        .addParam("pageName", "HomeFragment")
        );

        LanvoTixAd.reportClick(item.getAdPositionId(), item);
        String channel = KeyPrefixUtils.addAppPrefix("homepage_banner");
        // indexOf(...) == 0 is a prefix test. For example, the default banner's target is exactly
        // this page, so taps on it use the homepage_banner_register channel.
        if (item.getTargetUrl().indexOf("https://www.app.example/tf/raise-regist") == 0) {
            channel = KeyPrefixUtils.addAppPrefix("homepage_banner_register");
        }

        String url = item.getTargetUrl();
        // These four prefixes open through an ACTION_VIEW intent, so the system picks the handler;
        // every other target opens in SdChouWebActivity with the computed channel.
        if (url.startsWith("https://www.partner-one.example")
                || url.startsWith("https://www.partner-two.example")
                || url.startsWith("https://www.partner-three.example")
                || url.startsWith("https://www.app.example/cf/contribute")) {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            action.setData(Uri.parse(url));

            mActivityContext.getActivity().startActivity(action);
        } else {
            SdChouWebActivity.startWithChannel(mActivityContext.getActivity(), item.getTargetUrl(), "", channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlainEvent event) {
        loadTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearEvent clearEvent) {
        loadTask();
    }
}
