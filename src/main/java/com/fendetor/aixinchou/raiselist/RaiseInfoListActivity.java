/*
 * Shows the user's raise list screen, opened through the route path /raise/list. afterBind sets
 * the title and back handling, attaches a RaiseListHeadPresenter to the bound head view, and
 * switches the loading indicator on.
 */
package com.fendetor.aixinchou.raiselist;

import android.widget.RelativeLayout;

import butterknife.BindView;

import app.route.RouteAnnotation;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.raiselist.presenter.RaiseListHeadPresenter;

@RouteAnnotation(path = "/raise/list")
public class RaiseInfoListActivity extends SDChouNavigationActivity {

    private RaiseListHeadPresenter mHeadPresenter;

    @BindView(R.id.head_root)
    RelativeLayout mHeadRoot;

    private void initnavi() {
        mNavigationHolder.setTitleRes(R.string.sdchou_mine_raise)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        // Runs the Listener's default backClick first, then closes through the
                        // normal back handling.
                        super.backClick();
                        onBackPressed();
                    }
                });
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_raise_info_list;
    }

    @Override
    public void afterBind() {
        initnavi();
        // Must come after binding, since mHeadRoot is null until the binding class fills it.
        mHeadPresenter=new RaiseListHeadPresenter(mActivityContext,mHeadRoot);
        showLoading(true);
    }
}
