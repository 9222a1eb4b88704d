/*
 * The register version of the login screen: isRegisterMode returns true, so the shared setup
 * builds its mobile presenter in register mode. Like the animated login screen, it uses bottom
 * slide transitions whenever fromGuide is false.
 */
package com.fendetor.aixinchou.login;

import android.os.Bundle;
import android.util.Log;

import com.fendetor.aixinchou.R;

import app.route.RouteAnnotation;

@RouteAnnotation(path = "/account/regist")
public class RegistLoginActivity extends AccountLoginBaseActivity {

    boolean fromGuideExtra;

    String fromPageExtra = "";

    @Override
    public boolean isRegisterMode() {
        Log.e(TAG, "A = ");
        return true;
    }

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
        // These fields must be set before super.afterBind, which passes them to the presenters and
        // navigation; a null page becomes "".
        fromGuide = fromGuideExtra;
        fromPage = fromPageExtra == null ? "" : fromPageExtra;
        super.afterBind();
    }

    @Override
    public void finish() {
        // The exit transition is set after super.finish so it applies to this exit, and only when
        // fromGuide is false.
        super.finish();
        playExitAnim();

    }
}
