// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// how requests are encrypted.
package com.geetest.onelogin.config;

public enum OLAlgorithmOption {
    AES2RSA, SM4SM2
}
