/*
 * Shows the refund success screen: a tip whose tail is coloured and underlined and links back to
 * the refund form, plus a service hotline. infoUuid, filled from the intent, is forwarded when the
 * tip reopens the form.
 */
package com.fendetor.aixinchou.refund;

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

import app.router2.Router;

import app.route.RouteAnnotation;
import app.util3.AppContext;
import app.helper.ServiceHelper;
import utils.AppHelper;
import app.ui.events.SafeClickListener;

@RouteAnnotation(path = "/refund/success")
public class RefundSuccessActivity extends SDChouNavigationActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Package-private so the router injector can set it. It stays null if the intent lacked the
     * extra.
     */
    String infoUuid;


    private void initTipAndCall() {
        final String s = AppContext.getString(R.string.sdchou_refund_success_tip3);
        SpannableString spannableString = new SpannableString(s);
        // Colour and underline run from the first occurrence of a fixed character to the end of
        // the string. The resource must contain that character, because indexOf would return -1
        // and setSpan rejects a negative start.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), s.indexOf("\u70b9"), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), s.indexOf("\u70b9"), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTip.setText(spannableString);
        tvCall.setText(AppHelper.buildServiceHotlineText());
    }

    private void bindClicks() {
        tvTip.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the refund form again with the same infoUuid, without finishing this
                // screen.
                Router.getInstance().buildPostcard("/refund/edit")
                        .withString("infoUuid", infoUuid)
                        .navigation();

            }
        });
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ServiceHelper.showServiceCallDialog(mActivityContext);

            }
        });

    }

    private void initNavigation() {
        // Back runs the default handling and then finishes.
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_refund_success_title)).setBackVisible(true).setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void backClick() {
                super.backClick();
                finish();
            }
        });

    }


    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_refund_success;
    }

    @Override
    public void afterBind() {
        initNavigation();
        initTipAndCall();
        bindClicks();
    }
}
