// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the engine's messenger. With no Dart side, a message sent on a channel is delivered to the
// handler registered for that channel (where a call from Dart would arrive) and its reply comes
// back to the sender; a channel with no handler answers with no reply (null).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // A send goes to this side's own handler for the channel, while in the real executor it
        // goes to Dart and handlers only take Dart's messages.
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        final BinaryReply reply = callback;
        handler.onMessage(message, new BinaryReply() {
            @Override
            public void reply(ByteBuffer result) {
                if (reply != null) {
                    reply.reply(result);
                }
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
