// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the transfer settings (the app takes the defaults).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    /**
     * This builder only builds; the real one also has size settings such as setSliceSizeForUpload.
     */
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
