/*
 * Settings detail screen with a titled navigation bar and two clickable rows. afterBind sets up
 * the navigation, then initData, then the row listeners, which need the views bound beforehand.
 * One row routes to the switch settings page and the other opens a fixed web page in
 * SdChouWebActivity. The back button finishes the activity.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.route.RouteAnnotation;

import app.ui.events.SafeClickListener;

import app.router2.Router;

@RouteAnnotation(path = "/setting/detail")
public class SettingDetailActivity extends SDChouNavigationActivity {

    @BindView(R.id.rl_switch)
    View mRLSwitch;
    @BindView(R.id.rl_zc)
    View mRlZc;


    private void initData() {

    }

    private void bindClickListeners() {
        // Both rows use SafeClickListener, so their actions run from onNoDoubleClick rather than
        // onClick.
        mRLSwitch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Navigation goes by route path, so the switch page only opens if a screen is
                // registered at "/setting/switch".
                Router.getInstance().buildPostcard("/setting/switch").navigation();
            }
        });
        mRlZc.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The page address is fixed in code; changing the linked page means editing this
                // string.
                SdChouWebActivity.start(SettingDetailActivity.this,"https://www.fundraising.example/luban/p448jrzbdnxy/1?");
            }
        });

    }

    private void initNavigation() {
        // The title is the literal Chinese word for "Settings", set as text rather than a string
        // resource.
        mNavigationHolder.setTitle("设置")
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        // Calling finish after the base handler closes this screen on back.
                        finish();
                    }
                });
    }

    @Override
    public void afterBind() {
        initNavigation();
        initData();
        bindClickListeners();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_setting_detail;
    }
}
