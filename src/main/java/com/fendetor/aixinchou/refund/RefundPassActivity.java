/*
 * Shows the refund pass screen: a titled bar whose back button finishes it, and a hotline text
 * that opens the service call dialog when tapped.
 */
package com.fendetor.aixinchou.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

import app.route.RouteAnnotation;
import app.util3.AppContext;
import app.helper.ServiceHelper;
import utils.AppHelper;
import app.ui.events.SafeClickListener;

@RouteAnnotation(path = "/refund/pass")
public class RefundPassActivity extends SDChouNavigationActivity {

    @BindView(R.id.tv_call)
    TextView tvCall;

    private void initCallText() {
        // The text comes from AppHelper, so it matches the hotline text on the refund success
        // screen.
        tvCall.setText(AppHelper.buildServiceHotlineText());
    }

    private void bindClicks() {
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });

    }

    private void initNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_refund_pass)).setBackVisible(true).setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void backClick() {
                super.backClick();
                finish();
            }
        });

    }


    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_refund_pass;
    }

    @Override
    public void afterBind() {
        // Sets up navigation, then the text, then the click, in that order. Neither step depends
        // on another.
        initNavigation();
        initCallText();
        bindClicks();

    }
}
