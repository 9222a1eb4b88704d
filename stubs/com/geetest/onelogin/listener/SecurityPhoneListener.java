// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the result of a masked-number request.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class SecurityPhoneListener {
    public abstract void onSuccess(String securityPhone, String operatorType);

    public abstract void onFailed(JSONObject jsonObject);
}
