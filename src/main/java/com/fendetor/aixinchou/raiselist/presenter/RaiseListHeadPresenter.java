/*
 * Drives the raise list header. It creates the header view holder from the given root view,
 * registers itself as that holder's listener, and fills in the signed-in user's avatar and display
 * name. When the holder calls connectService, it sends an immediate click report and then opens a
 * web page in the current activity.
 */
package com.fendetor.aixinchou.raiselist.presenter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseListHeadHolder;

import com.zenvotia.login.utils.SDLoginUserManager;

import app.helper.PersonalInfoManager;
import app.helper.ServiceHelper;

public class RaiseListHeadPresenter extends BasePresenter implements RaiseListHeadHolder.IEventListener {

    RaiseListHeadHolder mHolder;

    public RaiseListHeadPresenter(ActivityDelegate activityContext, ViewGroup rootView) {
        super(activityContext);
        mHolder = BaseViewHolder2.createFromView(RaiseListHeadHolder.class, rootView, activityContext);
        mHolder.setIEventListener(this);
        // Only runs when a user is logged in and cached personal info exists. Otherwise the header
        // keeps its layout defaults.
        if (SDLoginUserManager.getInstance().isLogin()) {
            PersonalInfo info = PersonalInfoManager.getInstance().getPersonalInfo();
            if (info != null) {
                final String headIcon = info.getHeadImgUrl();
                String name = info.getNickname();
                // TextUtils.isEmpty treats null and the empty string alike, so a missing nickname
                // falls back to the mobile number.
                if (TextUtils.isEmpty(name)) {
                    name = info.getMobile();
                }
                mHolder.setHeadIcon(headIcon).setName(name);
            }
        }
    }

    @Override
    public void connectService() {
        // The report is sent first, tagged with this page name, and only then is the page opened.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "104193", new CustomParams()
                .addParam("pageName", "RaiseInfoListActivity"));
        ServiceHelper.openWebPage(mActivityContext.getActivity(), "https://www.support.example/cs/client?channel=other");
    }
}
