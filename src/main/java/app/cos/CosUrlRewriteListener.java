package app.cos;

import app.cos.transfer.CosCredentialProvider;
import android.text.TextUtils;

public class CosUrlRewriteListener extends CosUploadListener {

    public CosUrlRewriteListener(CosCredentialProvider hostProvider) {
        super(hostProvider);
    }

    /**
     * Replaces the bucket origin in the access URL with the host from the provider, trying the
     * https form first, then http; empty inputs leave the URL unchanged.
     */
    @Override
    public String resolveUrl(String previous, String host) {
        if (TextUtils.isEmpty(previous) || TextUtils.isEmpty(host))
            return super.resolveUrl(previous, host);
        if (previous.contains("https://media-bucket.example")) {
            return previous.replace("https://media-bucket.example", host);
        }
        if (previous.contains("http://media-bucket.example")) {
            return previous.replace("http://media-bucket.example", host);
        }
        // Neither origin occurs here, so this replace leaves the URL as it is.
        return previous.replace("https://media-bucket.example", host);

    }
}
