// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here:
// a client-side failure.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
