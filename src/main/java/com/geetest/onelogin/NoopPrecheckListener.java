/*
 * Precheck listener that reports no support. Given a result, it releases that result's latch so a
 * waiting thread can go on; the result must be a LatchPrecheckResult.
 */
package com.geetest.onelogin;

public class NoopPrecheckListener implements PrecheckListener {

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void onResult(PrecheckResult result) {
        if (result == null) {
            return;
        }
        SdkException sdkException = new SdkException("Unsupported");
        LatchPrecheckResult latchResult = (LatchPrecheckResult) result;
        latchResult.latch.countDown();
    }

}
