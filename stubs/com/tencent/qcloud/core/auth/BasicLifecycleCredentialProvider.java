// Stand-in for the Tencent Cloud foundation library (com.tencent.qcloud.core), which is not served here:
// keeps the last fetched credentials and fetches new ones (fetchNewCredentials) when they expire.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            QCloudLifecycleCredentials fresh = fetchNewCredentials();
            if (fresh == null) {
                throw new QCloudClientException("fetchNewCredentials returned null");
            }
            credentials = fresh;
        }
        return credentials;
    }
}
