/*
 * Screen at route "/withdraw/success" that shows a tip text and the hotline. setupCallText styles
 * the tail of the tip string. setupClickListeners makes the tip open the "/withdraw/edit" route
 * with the infoUuid and natureEnd this screen received, and makes the hotline open the service
 * call dialog. The route injector sets both values, and they must be in place before the tip is
 * tapped.
 */
package com.fendetor.aixinchou.withdraw;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import app.router2.Router;
import utils.AppHelper;

@RouteAnnotation(path = "/withdraw/success")
public class WithDrawSuccessActivity extends SDChouNavigationActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_call)
    TextView tvCall;

    String infoUuid;
    boolean natureEnd;

    @Override
    public void afterBind() {

        setupNavigation();

        setupCallText();

        setupClickListeners();

    }



    private void setupNavigation() {
        // Uses the same title string resource as the close screen.
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_withdraw_close_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });
    }

    private void setupCallText() {
        String text = AppContext.getString(R.string.sdchou_withdraw_success_tip3);
        SpannableString spannableString = new SpannableString(text);
        // Applies a color span and an underline span from the first occurrence of the marker
        // character to the end of the tip, so only that trailing part is styled. The string
        // resource must contain that character: otherwise indexOf returns -1, and setSpan rejects
        // a negative start.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), text.indexOf("点"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), text.indexOf("点"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
        tvCall.setText(AppHelper.buildServiceHotlineText());
    }

    private void setupClickListeners() {
        tvTip.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the edit route without finishing this screen, unlike the pass branch in
                // WithDrawSureActivity.
                Router.getInstance().buildPostcard("/withdraw/edit")
                        .withString("infoUuid",infoUuid)
                        .withBoolean("natureEnd",natureEnd).navigation();
            }
        });
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_withdraw_success;
    }
}
