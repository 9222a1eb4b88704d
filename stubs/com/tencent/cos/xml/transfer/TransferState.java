// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the states of a transfer.
package com.tencent.cos.xml.transfer;

/**
 * Only four states; the real enum also has states such as PAUSED and CANCELED.
 */
public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
