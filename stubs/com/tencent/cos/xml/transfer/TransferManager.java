// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// starts uploads. Each upload runs on a worker thread once the caller's current main-thread task
// has set its listeners.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransferManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CosTransfer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * The uploadId is ignored, unlike the real SDK, which uses it to resume an earlier multipart
     * upload; the stored transfer config is never read.
     */
    public COSXMLTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        final COSXMLTask task = new COSXMLTask(cosXmlService, bucket, cosPath, srcPath);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                EXECUTOR.execute(task);
            }
        };
        if (Looper.myLooper() != null) {
            new Handler(Looper.myLooper()).post(start);
        } else {
            start.run();
        }
        return task;
    }
}
