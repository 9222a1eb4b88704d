/*
 * Reads bucket, region and cos_path from a NavigationRequest, rejects an empty bucket with a
 * RuntimeException, then initialises the providers of the CosUploader singleton and returns null.
 */
package app.upload2;

import android.text.TextUtils;

import app.api2.ApiCreator;
import app.cos.transfer.CosUploader;
import app.navigation.NavigationRequest;

public class CosInitTask implements ApiCreator {
    @Override
    public Void create(NavigationRequest request) {
        String bucket = request.getString("bucket");
        String region = request.getString("region");
        String cosPath = request.getString("cos_path");

        // TextUtils.isEmpty treats null and "" alike, so either one aborts before initProviders
        // runs.
        if (TextUtils.isEmpty(bucket)) {
            throw new RuntimeException("cos api bucket can not be null");
        }

        CosUploader.getInstance().initProviders();
        return null;
    }
}
