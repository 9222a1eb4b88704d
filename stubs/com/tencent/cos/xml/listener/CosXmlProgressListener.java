// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the progress callback (bytes sent, bytes in all).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
