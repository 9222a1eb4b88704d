// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// one upload: reads the source file, PUTs it to the object URL with the COS signature, and
// reports progress, state and result to its listeners.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Runs one upload as a single signed PUT of the whole file on a pool thread, then reports
 * COMPLETED or FAILED to the state listener and success or failure to the result listener. Unlike
 * the real SDK's upload task, it never splits a large file into a multipart upload and has no
 * pause, resume or cancel.
 */
public class COSXMLTask implements Runnable {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void run() {
        state(TransferState.IN_PROGRESS);
        final File file = srcPath == null ? null : new File(srcPath);
        if (file == null || !file.isFile()) {
            fail(new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "source file not found: " + srcPath), null);
            return;
        }
        QCloudLifecycleCredentials credentials;
        try {
            credentials = (QCloudLifecycleCredentials) service.getCredentialProvider().getCredentials();
        } catch (Exception e) {
            fail(new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, "credentials: " + e), null);
            return;
        }
        String url = service.getConfig().getObjectUrl(request.getBucket(), request.getCosPath());
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "bad url: " + url), null);
            return;
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                try (Source source = Okio.source(file)) {
                    long read;
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.flush();
                        done += read;
                        CosXmlProgressListener listener = progressListener;
                        if (listener != null) {
                            listener.onProgress(done, total);
                        }
                    }
                }
            }
        };
        Request.Builder builder = new Request.Builder().url(httpUrl).put(body)
                .header("Authorization", sign(credentials, httpUrl.encodedPath()));
        if (credentials.getToken() != null) {
            builder.header("x-cos-security-token", credentials.getToken());
        }
        try (Response response = service.getClient().newCall(builder.build()).execute()) {
            if (response.isSuccessful()) {
                CosXmlResult result = new CosXmlResult();
                result.httpCode = response.code();
                result.httpMessage = response.message();
                result.accessUrl = url;
                state(TransferState.COMPLETED);
                CosXmlResultListener listener = resultListener;
                if (listener != null) {
                    listener.onSuccess(request, result);
                }
            } else {
                fail(null, new CosXmlServiceException(response.code(), response.message(),
                        response.body() == null ? "" : response.body().string()));
            }
        } catch (IOException e) {
            fail(new CosXmlClientException(CosXmlClientException.IO_ERROR, e.toString()), null);
        }
    }

    private void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        state(TransferState.FAILED);
        CosXmlResultListener listener = resultListener;
        if (listener != null) {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private void state(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /** The COS request signature (q-sign-algorithm=sha1) of a PUT with no signed headers or params. */
    private static String sign(QCloudLifecycleCredentials credentials, String path) {
        String keyTime = credentials.getKeyTime();
        String signKey = hmacSha1Hex(credentials.getSecretKey(), keyTime);
        String httpString = "put\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + sha1Hex(httpString) + "\n";
        return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId() + "&q-sign-time=" + keyTime
                + "&q-key-time=" + keyTime + "&q-header-list=&q-url-param-list=&q-signature="
                + hmacSha1Hex(signKey, stringToSign);
    }

    private static String hmacSha1Hex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA1"));
            return hex(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1Hex(String data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
