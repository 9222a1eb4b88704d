/*
 * Second step of personal information collection, reached from the checklist screen with a type
 * and its description. afterBind sizes the status bar placeholder, then hands the two strings to
 * the second personal view. The view's listener closes the screen on onClose and forwards any
 * route URL it reports to RouterHelper.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.BindView;

import com.zenvotia.sdpersonal.view.SDPersonalSecondView;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;

import app.network.PersonalDetailListener;

import utils.StatusBarHelper;

import app.helper.RouterHelper;

import app.route.RouteAnnotation;

@RouteAnnotation(path = "/setting/persionCollectDetail")
public class SDCUserCollectInfoDetailActivity extends SDChouBaseActivity {

    @BindView(R.id.view_statusbar)
    View mNavigationStatusBar;

    @BindView(R.id.persion_second_view)
    SDPersonalSecondView mSDPersonalSecondView;

    /**
     * Set from intent extras by the autowired injector and read in afterBind, so injection has to
     * happen before afterBind; missing extras leave it null.
     */
    String firstType;

    String firstTypeDes;


    @Override
    public int getContentId() {
        return R.layout.activity_user_collect_detail;
    }

    @Override
    public void afterBind() {
        StatusBarHelper.setStatusBarPlaceholderHeight(mNavigationStatusBar);
        mSDPersonalSecondView.init(this, firstType, firstTypeDes);
        mSDPersonalSecondView.setSdPersonalSecondListener(new PersonalDetailListener() {
            // Results are ignored here; only closing and route clicks have an effect.
            @Override
            public void onResult(boolean status, int resultCode) {

            }

            @Override
            public void onClose() {
                SDCUserCollectInfoDetailActivity.this.finish();
            }

            @Override
            public void onRouteClick(String url) {
                // The URL comes from the second view and is passed on unchanged for RouterHelper
                // to resolve.
                RouterHelper.navigateByUrl(url);
            }
        });
    }
}
