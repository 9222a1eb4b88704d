/*
 * Puts the invite card on a page of its own: afterBind hands the layout's root column to a new
 * InvitePresenter and asks it to load the invite data at once, without keeping the presenter.
 */
package com.fendetor.aixinchou.mine;

import android.widget.LinearLayout;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;

import app.mine.InvitePresenter;
import app.route.RouteAnnotation;

/**
 * Invite page: the invite card (QR code of the fundraising adviser and the share button) of the
 * mine tab on a page of its own.
 */
@RouteAnnotation(path = "/mine/invite")
public class InviteActivity extends SDChouNavigationActivity {

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_invite;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("邀请好友").setBackVisible(true);
        LinearLayout root = findViewById(R.id.ll_root);
        new InvitePresenter(mActivityContext, root).fetchInviteData();
    }
}
