/*
 * Shows a static about page: the base class inflates the layout named by getContentId, then
 * afterBind sets the navigation title with a back button and writes the installed version name
 * into the version line.
 */
package com.fendetor.aixinchou.mine;

import android.widget.TextView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;

import app.route.RouteAnnotation;
import app.util.VersionUtils;

/**
 * "About us" page opened from the mine tab: the app's name and installed version.
 */
@RouteAnnotation(path = "/mine/about_us")
public class AboutUsActivity extends SDChouNavigationActivity {

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_about_us;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("关于我们").setBackVisible(true);
        TextView version = findViewById(R.id.tv_version);
        version.setText("版本 v" + VersionUtils.getVersionName());
    }
}
