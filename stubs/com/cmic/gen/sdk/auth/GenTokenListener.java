// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk, quick_login_android), which is
// not served here: its token callback, which the one-tap login SDK names in its reflective probe.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
