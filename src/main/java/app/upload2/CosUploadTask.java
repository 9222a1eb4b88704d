/*
 * Takes a file path, file type, upload name and callback from a NavigationRequest and hands them
 * to upload on the CosUploader singleton, returning null once that call returns.
 */
package app.upload2;

import app.api2.ApiCreator;
import app.cos.transfer.CosUploader;
import app.navigation.NavigationRequest;
import app.navigation.ResultCallback;
import android.text.TextUtils;

public class CosUploadTask implements ApiCreator {
    @Override
    public Void create(NavigationRequest request) {
        String filePath = request.getString("file_path");
        String fileType = request.getString("file_type");
        // no file type given: upload as audio
        if ( TextUtils.isEmpty(fileType) ) {
            fileType = "audio";
        }

        // filePath and uploadName are passed through unchecked, even when null, and the request's
        // callback goes to the uploader as is.
        String uploadName = request.getString("upload_name");
        ResultCallback callback = request.getCallback();
        CosUploader.getInstance().upload(filePath, uploadName, fileType, callback);
        return null;
    }
}
