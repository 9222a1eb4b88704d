/*
 * Serializes a request value into a UTF-8 JSON body for Retrofit using a Gson TypeAdapter. The
 * value is written through a JsonWriter into an in-memory okio Buffer, whose bytes become a
 * RequestBody tagged as application/json.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import app.error.ApiException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Convert java to json {@link RequestBody}
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // Any failure while writing, including runtime exceptions from the adapter, is rethrown as
        // ApiException carrying only the message.
        try {
            adapter.write(jsonWriter, value);
        } catch (Exception e) {
            throw new ApiException(e.getMessage());
        }
        // Closing the JsonWriter flushes the buffered OutputStreamWriter into the buffer; reading
        // the bytes before this could miss characters still held in the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
