// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: a device-id result a waiting thread blocks on until the provider counts the latch down.
package com.geetest.onelogin;

import java.util.concurrent.CountDownLatch;

public class LatchPrecheckResult extends PrecheckResult {
    public final CountDownLatch latch = new CountDownLatch(1);
}
