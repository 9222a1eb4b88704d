/*
 * Wraps another OkHttp request body so that every byte it writes passes through a counting sink,
 * and reports upload progress to an RxJava emitter as it goes. Length and media type come straight
 * from the wrapped body. writeTo buffers a counting wrapper around the given sink, lets the
 * wrapped body write into it, then flushes. A single progressInfo object is updated in place and
 * emitted on each report.
 */
package app.upload;

import com.fendetor.aixinchou.model.ImgUpload;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody requestBody;
    private BufferedSink bufferedSink;
    private ObservableEmitter<UploadProgressInfo<ImgUpload>> uploadEmitter;
    private UploadProgressInfo progressInfo;

    public ProgressRequestBody(RequestBody requestBody, ObservableEmitter<UploadProgressInfo<ImgUpload>> uploadEmitter, UploadProgressInfo progressInfo) {
        this.requestBody = requestBody;
        this.uploadEmitter = uploadEmitter;
        this.progressInfo = progressInfo;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each write (a retry writes the body again) counts into a wrapper of its own sink.
        bufferedSink = Okio.buffer(wrapSink(sink));
        requestBody.writeTo(bufferedSink);
        //由于是缓存的，所以下面一行代码是必须的
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long lastEmitTime = 0L;

            @SuppressWarnings("NullableProblems")
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // A total of zero means it is not yet known, so the first write reads it from the
                // wrapped body; because progressInfo is shared, a later write keeps the earlier
                // total.
                if (progressInfo.totalBytesCount == 0) {
                    progressInfo.totalBytesCount = contentLength();
                }
                progressInfo.writtenBytesCount += byteCount;

                // Throttles reports to at most one per 10 ms; lastEmitTime starts at 0, so the
                // first write always emits.
                if(System.currentTimeMillis() - lastEmitTime > 10){
                    uploadEmitter.onNext(progressInfo);
                    lastEmitTime = System.currentTimeMillis();
                }
                // Once the count reaches the total, it forces a final report even inside the
                // throttle window, and clamps any overshoot so the reported count never exceeds
                // the total.
                if (progressInfo.writtenBytesCount >= progressInfo.totalBytesCount) {
                    progressInfo.writtenBytesCount = progressInfo.totalBytesCount;
                    uploadEmitter.onNext(progressInfo);
                }
            }
        };
    }
}
