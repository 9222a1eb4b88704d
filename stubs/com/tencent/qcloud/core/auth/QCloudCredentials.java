// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here:
// a credential's secret id.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
