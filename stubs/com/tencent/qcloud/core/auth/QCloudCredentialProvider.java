// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here:
// gives the credentials a request is signed with.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * There is no refresh method, which the real interface also declares.
 */
public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials() throws QCloudClientException;
}
