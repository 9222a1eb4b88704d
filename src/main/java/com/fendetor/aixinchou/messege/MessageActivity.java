/*
 * Hosts a two-page message screen: a pager holding a device-message list and a user-message list,
 * a tab strip tied to that pager, a navigation bar whose right icon opens message settings, and an
 * unread-count holder placed in a layout container. After the views are bound, it builds both
 * pages, adds click reporting to the tabs and schedules a delayed push-permission check. It then
 * loads home data whose width and height choose the starting page. The same data is then posted on
 * the event bus for other subscribers.
 */
package com.fendetor.aixinchou.messege;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.zenvotia.base.adapter.BaseV4PagerAdapter;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.helper.PushHelper;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.messege.frag.MessageDeviceListFrag;
import com.fendetor.aixinchou.messege.frag.MessageUserListFrag;

import java.util.ArrayList;
import java.util.List;

import app.event.Dimensions;

import org.greenrobot.eventbus.EventBus;

import app.helper.HomeDataRepository;

import flutter.hybrid.RouteManager;

import app.router2.Router;

import app.route.RouteAnnotation;

import unread.UnreadNumHolder;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;

/**
 * Route path this screen is registered under.
 */
@RouteAnnotation(path = "/push/message_list")
public class MessageActivity extends SDChouNavigationActivity {

    @BindView(R.id.view_pager)
    ViewPager mInfoMainPager;
    @BindView(R.id.slide_tabs)
    AdvancedPagerSlidingTabStrip mSlideTabs;
    @BindView(R.id.rl_num_root)
    RelativeLayout mRlNumRoot;


    private BaseV4PagerAdapter pagerAdapter;
    /**
     * Parallel to tabTitles: the title at index i labels the fragment at index i, so both lists
     * must keep the same order (device first, user second).
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private UnreadNumHolder unreadNumHolder;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_message_layout;
    }

    @Override
    public void afterBind() {
        initNavigation();
        // Added in the same order as the fragments below, because the adapter pairs titles with
        // pages by position.
        tabTitles = new ArrayList<>();
        tabTitles.add(AppContext.getString(R.string.sdchou_message_tab_device));
        tabTitles.add(AppContext.getString(R.string.sdchou_message_tab_user));

        fragments = new ArrayList<>();
        fragments.add(new MessageDeviceListFrag());
        fragments.add(new MessageUserListFrag());

        pagerAdapter = new BaseV4PagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitles);
        mInfoMainPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mInfoMainPager.setOffscreenPageLimit(1);
        mSlideTabs.setViewPager(mInfoMainPager);
        // The device tab shows first; the home-data result below may then move the pager.
        mSlideTabs.setSelectItem(0);

        initTabReport();
        unreadNumHolder = new UnreadNumHolder(mActivityContext, mRlNumRoot);

        checkPushGuide();
        HomeDataRepository.buildHomeData().compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<Dimensions>() {
                    @Override
                    public void onNextExt(Dimensions dimensions) {
                        super.onNextExt(dimensions);
                        // Example: width 0 and height 3 selects the user page (index 1), while
                        // width 2 with any height, or width 0 with height 0, selects the device
                        // page. The dimensions are posted afterwards, so other subscribers receive
                        // them only after the page has been chosen.
                        if (dimensions.getWidth() <= 0 && dimensions.getHeight() > 0) {
                            mInfoMainPager.setCurrentItem(1);
                        } else {
                            mInfoMainPager.setCurrentItem(0);
                        }
                        EventBus.getDefault().post(dimensions);
                    }
                });
    }

    private void initNavigation() {
        mNavigationHolder.setDividerVisible(false)
                .setTitleRes(R.string.sdchou_message_title)
                .setRightIcon(R.drawable.sdchou_messege_setting)
                .setRightIconVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {

                    @Override
                    public void backClick() {
                        super.backClick();
                        MessageActivity.this.onBackPressed();
                    }

                    @Override
                    public void rightIconClick() {
                        super.rightIconClick();
                        // The value of flutterSwitch decides whether the settings path opens
                        // through the hybrid route manager or through the native router; equals is
                        // called on the field, so it must not be null here.
                        if (MainActivity.flutterSwitch.equals("1")) {
                            RouteManager.getInstance().openUrl("/setting/message");
                        } else {
                            Router.getInstance().buildPostcard("/setting/message").navigation();
                        }
                    }
                });
    }

    private void checkPushGuide() {
        // Runs 1000 ms after afterBind. The dialog appears only when the guide is enabled, system
        // notifications are off and the prompt timeout has passed; the guide is then disabled, so
        // later visits do not prompt again until something turns it back on.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PushHelper.isEnabled()) {
                    if (!PushHelper.isNotificationEnabled() && PushHelper.isPromptTimeout()) {
                        PushHelper.showPermissionDialog(mActivityContext);
                        PushHelper.setEnabled(false);
                    }
                }
            }
        }, 1000L);
    }



    private void initTabReport() {
        mSlideTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                // Index 0 reports one event code and every other index reports the second, so a
                // third tab would share the second code.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        index == 0 ? "106150" : "106152", null);
            }
        });
    }
}
