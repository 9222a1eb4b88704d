// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the SDK's checked exception.
package com.geetest.onelogin;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
