/*
 * Screen at route "/withdraw/close" that shows a titled navigation bar, a customer-service hotline
 * text and a call action. afterBind configures the bar, fills the hotline text and then attaches
 * the click handlers, so the bound views tvCall and tvPut must already be set. The route injector
 * fills infoUuid and natureEnd from the Intent, but nothing in this class reads them.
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

@RouteAnnotation(path = "/withdraw/close")
public class WithDrawCloseActivity extends SDChouNavigationActivity {
    @BindView(R.id.tv_call)
    TextView tvCall;

    @BindView(R.id.tv_put)
    TextView tvPut;
    String infoUuid;

    boolean natureEnd;

    @Override
    public void afterBind() {

        setupNavigation();

        setupCallText();

        setupClickListeners();

    }



    private void setupNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_withdraw_close_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        // The holder's default back handling runs first, then finish closes this
                        // screen.
                        super.backClick();
                        finish();
                    }
                });
    }

    private void setupCallText() {
        // The wording comes from AppHelper.buildServiceHotlineText, which the pass and success
        // screens also use, so all three show the same hotline text.
        tvCall.setText(AppHelper.buildServiceHotlineText());
    }

    private void setupClickListeners() {
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });

        tvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_withdraw_close;
    }
}
