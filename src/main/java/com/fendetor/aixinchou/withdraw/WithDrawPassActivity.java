/*
 * Screen at route "/withdraw/pass", which WithDrawSureActivity opens when canDraw is true.
 * afterBind sets the navigation title and back handling, then fills the hotline text and makes it
 * open the service call dialog. This class binds only tvCall, so its layout must provide the
 * tv_call view.
 */
package com.fendetor.aixinchou.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

import app.helper.ServiceHelper;
import app.route.RouteAnnotation;
import app.util3.AppContext;
import app.ui.events.SafeClickListener;
import utils.AppHelper;

@RouteAnnotation(path = "/withdraw/pass")
public class WithDrawPassActivity extends SDChouNavigationActivity {
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * The route injector fills this field, but this screen never reads it.
     */
    String infoUuid;

    boolean natureEnd;

    @Override
    public void afterBind() {

        setupNavigation();

        setupCallText();

        setupClickListeners();

    }



    private void setupNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_withdraw_pass))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        // The default back handling runs before finish closes the screen.
                        super.backClick();
                        finish();
                    }
                });
    }

    private void setupCallText() {
        tvCall.setText(AppHelper.buildServiceHotlineText());
    }

    private void setupClickListeners() {
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_withdraw_pass;
    }
}
