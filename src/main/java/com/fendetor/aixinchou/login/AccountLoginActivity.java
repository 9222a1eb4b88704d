package com.fendetor.aixinchou.login;

import app.route.RouteAnnotation;

@RouteAnnotation(path = "/account/login")
public class AccountLoginActivity extends AccountLoginBaseActivity {

    boolean fromGuideExtra;

    String fromPageExtra = "";

    boolean fromSplash;

    @Override
    public void afterBind() {
        // Hand the injected extras to the base class before it builds the views.
        fromGuide = fromGuideExtra;
        // A missing from_page extra arrives as null; the base class expects an empty string, not
        // null.
        fromPage = fromPageExtra == null ? "" : fromPageExtra;
        super.afterBind();
        // Runs after super so it overrides the navigation set up by the base class.
        mNavigationHolder.setLeftTvVisible(false);
    }
}
