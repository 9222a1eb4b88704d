/*
 * Reads and writes a JSON object as a Map of String to Object through two recursive helpers,
 * readValue and writeValue, that mirror each other. Objects become LinkedTreeMap, arrays become
 * ArrayList, and numbers become Long or Double depending on how their text looks. Writing accepts
 * any nesting of maps, collections, numbers, booleans and other objects.
 */
package adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Gson adapter for Map&lt;String, Object&gt; with mixed values. Reading keeps whole numbers as Long
 * (plain Gson would turn 1 into 1.0) and other numbers as Double; writing handles nested maps,
 * collections, strings, numbers and booleans, and anything else by its toString.
 */
public class ObjectMapTypeAdapter extends TypeAdapter<Map<String, Object>> {

    @Override
    public void write(JsonWriter out, Map<String, Object> value) throws IOException {
        writeValue(out, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> read(JsonReader in) throws IOException {
        Object value = readValue(in);
        // A top-level array or literal is still read in full, so the reader advances past it, but
        // the result is null rather than an exception.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private Object readValue(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(readValue(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps insertion order, so a map that is read and then written back
                // keeps its keys in the original order.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), readValue(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The number's literal text decides its type. "3" gives Long 3, while "3.0" gives
                // Double 3.0 and "1e3" gives Double 1000.0.
                String number = in.nextString();
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        // A leading minus is not a marker, so "-7" also becomes Long -7.
                        return Long.parseLong(number);
                    } catch (NumberFormatException e) {
                        // Too long for a long: falls through to double.
                    }
                }
                return Double.parseDouble(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Only reached for a token that cannot start a value, such as a name or an end
                // token.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    private void writeValue(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys pass through String.valueOf. A null key is written as "null" and an Integer
                // key 5 as "5".
                out.name(String.valueOf(entry.getKey()));
                writeValue(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof Collection) {
            out.beginArray();
            for (Object item : (Collection<?>) value) {
                writeValue(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            // The Number is written as it is, so a Long read as 3 is written back as 3 and not as
            // 3.0.
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            // Any other type, for example an enum or a Character, is written as the JSON string of
            // its toString.
            out.value(String.valueOf(value));
        }
    }
}
