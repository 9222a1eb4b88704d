// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the result of a token request, and the authorisation page's switch button.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);

    public void onSwitchButtonClick() {
    }
}
