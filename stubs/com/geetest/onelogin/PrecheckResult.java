// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the result a device-id provider hands back.
package com.geetest.onelogin;

public class PrecheckResult {
}
