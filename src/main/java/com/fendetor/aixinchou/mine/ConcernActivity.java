/*
 * Tells the user how to follow the WeChat account, and launches WeChat from a button; the click
 * builds an explicit launcher intent and shows a toast when the app cannot be started.
 */
package com.fendetor.aixinchou.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;

import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;
import app.util.ToastUtils;

/**
 * "Follow us on WeChat" page opened from the mine tab: how to find the official account, and a
 * button that opens WeChat.
 */
@RouteAnnotation(path = "/mine/concern")
public class ConcernActivity extends SDChouNavigationActivity {

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_concern;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle(getString(R.string.sdchou_mine_wx_attention)).setBackVisible(true);
        findViewById(R.id.tv_open_wx).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A MAIN/LAUNCHER intent aimed at WeChat's launcher activity opens the app as the
                // home screen would, and NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                // startActivity throws when the package or component is absent, and the catch
                // turns any such exception into the install prompt.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show("请先安装微信");
                }
            }
        });
    }
}
