package app.cos;

import android.util.Log;

import app.cos.transfer.CosCredentialProvider;
import app.navigation.ResultCallback;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a single result map to the callback for both success and failure; callback must be set
 * before the transfer finishes.
 */
public class CosUploadListener implements CosXmlResultListener, CosXmlProgressListener, TransferStateListener {
    protected String resultUrl;
    private CosCredentialProvider hostProvider;
    private ResultCallback<Map<String, String>> callback;
    private String localPath;

    public CosUploadListener(CosCredentialProvider hostProvider) {
        this.hostProvider = hostProvider;

    }

    public CosUploadListener setCallback(ResultCallback<Map<String, String>> callback) {
        this.callback = callback;
        return this;
    }

    public CosUploadListener setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    /**
     * Hook for subclasses to rewrite the access URL; the base version returns it unchanged.
     */
    public String resolveUrl(String previous, String host) {
        return previous;
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serverException) {
        Log.e("module123", "fail");
        Map<String, String> map = new HashMap();
        // Either exception may be null, so missing fields are sent as empty strings rather than
        // null.
        map.put("errorCode", exception != null ? String.valueOf(exception.errorCode) : "");
        map.put("httpMessage", serverException != null ? serverException.getHttpMessage() : "");
        map.put("message", serverException != null ? serverException.getMessage() : "");
        callback.onResult(map);
    }

    @Override
    public void onProgress(long complete, long target) {
        Log.e("module123", "onProgresscomplete:" + complete + "target" + target);
    }

    @Override
    public void onStateChanged(TransferState state) {

    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        String url = result.accessUrl;
        String host = hostProvider.getImageHost();
        Log.e("module123", "成功当前地址：" + url + "host:" + host);
        this.resultUrl = resolveUrl(url, host);
        Map<String, String> map = new HashMap();
        // Keys "local" and "url" pair the source path with the resolved remote address; local is
        // null unless setLocalPath was called.
        map.put("local", localPath);
        map.put("url", this.resultUrl);
        callback.onResult(map);
    }
}
