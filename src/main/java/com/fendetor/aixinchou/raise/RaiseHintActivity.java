/*
 * Shows the pre-raise notes page, titled in afterBind. Its one button opens the raise form and
 * then finishes this page.
 */
package com.fendetor.aixinchou.raise;

import android.view.View;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;

import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;

/**
 * What a raiser should know before starting (route "/raise/hint"); the button goes on to the raise
 * form and closes this page.
 */
@RouteAnnotation(path = "/raise/hint")
public class RaiseHintActivity extends SDChouNavigationActivity {

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_raise_hint;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("发起须知");
        findViewById(R.id.tv_put).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RaiseActivity.openBasicInfoPage(RaiseHintActivity.this);
                // Finishing after starting the form takes this page off the back stack, so Back
                // from the form skips the notes.
                finish();
            }
        });
    }
}
