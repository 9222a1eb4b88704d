/*
 * Receives byte buffers, either with an error code or as identified, timestamped frames.
 */
package app.media;

import java.nio.ByteBuffer;

public interface StreamListener {

    void onData(int error, ByteBuffer buf);

    void onDataFrame(String id, ByteBuffer buf, int length, long timestamp);
}
