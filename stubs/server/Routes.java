// Replacement server (stubs/server), not part of the app: what the route tables share: the answer
// envelope every client parses (code, msg, data: BaseModel reads code as result_code and msg as
// message, SDResult, ResEntity and Hawkeye's Result read them as they are), the login check, and
// the paths served by prefix (uploaded files, COS objects, the verification-code image).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

class Routes {

    /** A non-JSON answer. */
    static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Result code the app reads as "token invalid, log in again" (TokenInvalidRule). */
    static final String TOKEN_INVALID = "10001";

    /** A 1×1 PNG, the picture of the seed's images (/static/...). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static Store store() {
        return ReplacementServer.store();
    }

    static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : ReplacementServer.GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.add("code", code.matches("-?\\d+") ? new JsonPrimitive(Integer.parseInt(code)) : new JsonPrimitive(code));
        reply.addProperty("msg", msg);
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    /** Result code of an expired token: the app refreshes it with its refresh token and retries. */
    static final String TOKEN_EXPIRED = "20203";

    /** Whether the token of the last user(call) lookup had expired (calls are served one at a time). */
    private static boolean lastTokenExpired;

    /** The answer when user(call) found nobody: token expired, or not logged in / unknown token. */
    static JsonObject loginFirst() {
        return lastTokenExpired ? fail(TOKEN_EXPIRED, "登录已过期") : fail(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    /** The logged-in user of the call, or null (the handler then answers loginFirst()). */
    static JsonObject user(Call call) {
        lastTokenExpired = store().isExpired(call.token());
        return store().userByToken(call.token());
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static JsonObject describe(Call call) {
        JsonObject d = new JsonObject();
        d.addProperty("method", call.method);
        d.addProperty("path", call.path);
        d.add("params", call.params());
        return d;
    }

    /** Paths served by prefix; null when none fits. */
    static ReplacementServer.Handler fallback(String path) {
        if (path.startsWith("/static/")) {
            return call -> new Raw(200, "image/png", PNG);
        }
        if (path.startsWith("/api/account/resource/vc/")) {
            // The picture of the verification code: the app ignores its content.
            return call -> new Raw(200, "image/png", PNG);
        }
        return call -> {
            // COS stand-in uploads (PUT <base>/<bucket>/<key>) and reading back any stored file.
            if ("PUT".equals(call.method)) {
                store().files.put(call.path, call.body);
                String type = call.header("Content-Type");
                store().fileTypes.put(call.path, type == null ? "application/octet-stream" : type);
                return new Raw(200, "application/xml", new byte[0]);
            }
            byte[] file = store().files.get(call.path);
            if (file != null && ("GET".equals(call.method) || "HEAD".equals(call.method))) {
                return new Raw(200, store().fileTypes.get(call.path), file);
            }
            return null;
        };
    }

    static JsonObject copyOf(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static int parse(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject object(JsonObject o, String name) {
        return Store.object(o, name);
    }

    static com.google.gson.JsonArray array(JsonObject o, String name) {
        return Store.array(o, name);
    }

    static String string(JsonObject o, String name, String fallback) {
        return Store.string(o, name, fallback);
    }
}
