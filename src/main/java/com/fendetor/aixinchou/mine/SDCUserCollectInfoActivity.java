/*
 * Screen for the user information collection checklist, opened by its route path. After binding,
 * afterBind sizes the status bar placeholder, initialises the first personal view with this
 * activity and listens to it. A completion callback closes the screen, and a failure callback
 * opens the detail route with two strings describing the first type.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.BindView;

import com.zenvotia.sdpersonal.view.SDPersonalFirstView;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;

import app.network.LoginListener;

import utils.StatusBarHelper;

import app.route.RouteAnnotation;

import app.router2.Router;

@RouteAnnotation(path = "/page/userInformationCollectionChecklist")
public class SDCUserCollectInfoActivity extends SDChouBaseActivity {

    @BindView(R.id.view_statusbar)
    View mNavigationStatusBar;

    @BindView(R.id.persion_first_view)
    SDPersonalFirstView mSDPersonalFirstView;


    @Override
    public int getContentId() {
        return R.layout.activity_user_collect_info;
    }

    @Override
    public void afterBind() {
        StatusBarHelper.setStatusBarPlaceholderHeight(mNavigationStatusBar);
        mSDPersonalFirstView.init(this);
        // The onResult callback does nothing here, so only onComplete and onFailure change what
        // the user sees.
        mSDPersonalFirstView.setSDPersonalFirstClickListener(new LoginListener() {
            @Override
            public void onResult(boolean status, int LoginWay) {
            }

            @Override
            public void onComplete() {
                SDCUserCollectInfoActivity.this.finish();
            }

            @Override
            public void onFailure(String firstType, String firstTypeDes) {
                // This path is the route of SDCUserCollectInfoDetailActivity, whose injector reads
                // back the extras "firstType" and "firstTypeDes", so a renamed key must change on
                // both sides.
                Router.getInstance().buildPostcard("/setting/persionCollectDetail")
                        .withString("firstType", firstType)
                        .withString("firstTypeDes", firstTypeDes)
                        .navigation();
            }
        });
    }
}
