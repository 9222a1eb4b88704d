// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the transfer-state callback.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
