// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the language of the authorisation page.
package com.geetest.onelogin.config;

public enum OLLanguageType {
    SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE, ENGLISH
}
