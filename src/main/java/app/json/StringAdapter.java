/*
 * A Gson TypeAdapter for String fields that writes values unchanged and reads leniently, so a
 * field declared as String still gets a non-null text when the JSON holds null, a boolean or a
 * number.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Null-safe String adapter: a JSON null becomes "", and a number or boolean where a string is
 * expected is kept as its text.
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // A null String is written as JSON null, so it does not round-trip: reading that field
        // back yields "" instead of null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // peek only looks at the next token without consuming it, so each branch below must
        // consume it with the matching next call.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        // nextString also accepts a NUMBER token and returns its literal text, e.g. 12.50 gives
        // "12.50"; an object or array here throws IllegalStateException.
        return in.nextString();
    }
}
