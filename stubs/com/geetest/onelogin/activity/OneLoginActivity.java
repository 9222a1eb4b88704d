// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the authorisation page's activity. Nothing is authorised here: the page closes as it opens.
package com.geetest.onelogin.activity;

import android.app.Activity;
import android.os.Bundle;

public class OneLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
