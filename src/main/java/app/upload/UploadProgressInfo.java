/*
 * Mutable holder for one upload's progress and payload; its public fields are updated in place by
 * the writer and read by whoever receives the emitted object.
 */
package app.upload;

public class UploadProgressInfo<T> {
    /**
     * 已写入流的字节数
     */
    public long writtenBytesCount;

    /**
     * 总共的字节数
     */
    public long totalBytesCount;

    /**
     * 上传时携带的数据
     */
    public T uploadData;

    @Override
    public String toString() {
        return "UploadProgressInfo{" +
                "writtenBytesCount=" + writtenBytesCount +
                ", totalBytesCount=" + totalBytesCount +
                ", uploadData=" + uploadData +
                '}';
    }
}
