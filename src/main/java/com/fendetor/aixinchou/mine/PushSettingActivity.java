/*
 * Shows one settings row for push notifications. afterBind creates the row in the container with
 * this activity as its click listener. onResumeExt writes whether notifications are enabled, and a
 * tap opens the app's system notification page.
 */
package com.fendetor.aixinchou.mine;

import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;

import app.route.RouteAnnotation;

/**
 * Message settings opened from the message centre: whether push notifications reach the user; the
 * row opens the system notification settings of the app, and its state is read again on return.
 */
@RouteAnnotation(path = "/setting/message")
public class PushSettingActivity extends SDChouNavigationActivity implements SettingJumpBarHolder.ClickListener {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private SettingJumpBarHolder pushHolder;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_push_setting;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("消息设置").setBackVisible(true);
        pushHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, llContainer, true, mActivityContext);
        pushHolder.setLeftText("接收推送通知").setDividerVisible(false).setListener(this);
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        // Read again on every resume, so a change made in system settings appears on return;
        // disabled notifications show 未开启.
        pushHolder.setRightText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "未开启");
    }

    @Override
    public void onItemClick() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE selects this app's page in the notification settings screen.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }
}
