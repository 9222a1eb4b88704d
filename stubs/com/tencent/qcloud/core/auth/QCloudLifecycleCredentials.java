// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here:
// credentials valid over a key time ("start;end", epoch seconds).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    String getSecretKey();

    String getToken();

    String getKeyTime();

    boolean isValid();
}
