// Replacement server (stubs/server), not part of the app: one HTTP request as the handlers see it.
// It reads the query string, a form-encoded, JSON or multipart body, and the caller's token
// (header AuthorizationV2 / token, or the token parameter the app's interceptors add).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

    /** One part of a multipart body. */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final byte[] body;
    /** The JSON body, when the request sent one (object or array), else null. */
    public JsonElement json;
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        this.body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type, exchange.getRequestHeaders().getFirst("Content-Type"));
        } else if (body.length > 0 && !"PUT".equals(method)) {
            try {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter from the form, the multipart fields, the JSON object body or the query, in that order. */
    public String param(String name) {
        if (form.containsKey(name)) {
            return form.get(name);
        }
        for (Part part : parts) {
            if (name.equals(part.name) && part.filename == null) {
                return new String(part.bytes, StandardCharsets.UTF_8);
            }
        }
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
            JsonElement value = json.getAsJsonObject().get(name);
            return value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return query.get(name);
    }

    /** A parameter holding a JSON object (the app's "param" fields), parsed; empty when absent or not JSON. */
    public JsonObject jsonParam(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = new JsonParser().parse(value);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    /** Every parameter of the request as one JSON object (form, multipart fields, JSON body, query). */
    public JsonObject params() {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            all.addProperty(e.getKey(), e.getValue());
        }
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                all.add(e.getKey(), e.getValue());
            }
        }
        for (Part part : parts) {
            if (part.filename == null) {
                all.addProperty(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            all.addProperty(e.getKey(), e.getValue());
        }
        return all;
    }

    /** The login token the request carries, or null. */
    public String token() {
        String[] names = {"AuthorizationV2", "authorizationV2", "token"};
        for (String name : names) {
            String value = header(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        for (String name : names) {
            String value = param(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The first uploaded file part, or null. */
    public Part file() {
        for (Part part : parts) {
            if (part.filename != null) {
                return part;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private void parseMultipart(String lowerType, String rawType) {
        int at = lowerType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = rawType.substring(at + "boundary=".length()).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            part.bytes = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            parts.add(part);
            pos = next;
        }
    }

    private static String attribute(String line, String name) {
        String key = " " + name + "=\"";
        int at = line.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = line.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        int to = line.indexOf('"', from);
        return to < 0 ? line.substring(from) : line.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
