/*
 * A login screen that uses a bottom slide-in on create and a slide-out on finish whenever
 * fromGuide is false at that moment. Before running the shared setup, it copies its intent fields
 * into the base class.
 */
package com.fendetor.aixinchou.login;

import android.os.Bundle;

import com.fendetor.aixinchou.R;

import app.route.RouteAnnotation;

@RouteAnnotation(path = "/account/login_anim")
public class AccountLoginAnimActivity extends AccountLoginBaseActivity {

    boolean fromGuideExtra;

    String fromPageExtra = "";

    private void playExitAnim() {
        if (!fromGuide) {
            overridePendingTransition(0, R.anim.sdchou_slide_bottom_out);
        }
    }

    private void playEnterAnim() {
        if (!fromGuide) {
            overridePendingTransition(R.anim.sdchou_slide_bottom_in, 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playEnterAnim();
    }

    @Override
    public void afterBind() {
        // These assignments must come before super.afterBind, which hands fromGuide and fromPage
        // to the presenters and the navigation setup; a null page becomes "".
        fromGuide = fromGuideExtra;
        fromPage = fromPageExtra == null ? "" : fromPageExtra;
        super.afterBind();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it applies to this exit; when opened
        // from the guide, the default transition stays.
        playExitAnim();
    }
}
