// Replacement server (stubs/server), not part of the app: the in-memory store. It starts from the
// seed file (stubs/server/seed.json) and keeps what the app sends: users and their tokens, issued
// SMS codes, cases with their sections (base, patient, treatment, payee, property, first audit,
// attachments, supplements, progress, withdraw, refund), uploads, messages and read marks, phone
// leads, device bindings, events, reports and logs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    /** Users by user id. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Login token → user id; refresh token → user id. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** When each login token stops working (ms since the epoch). */
    public final Map<String, Long> tokenExpiry = new LinkedHashMap<>();
    /** The last SMS code issued per phone number. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Cases by infoUuid: the seed's sample cases first, then what the app raises. */
    public final Map<String, JsonObject> cases = new LinkedHashMap<>();
    /** Uploaded files by path (/files/... and COS object paths). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileTypes = new LinkedHashMap<>();
    /** Messages: the seed's (to everyone) and those the server sends to a user (userId set). */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Ids of messages each user has read. */
    public final Map<String, List<String>> readIds = new LinkedHashMap<>();
    /** Raise drafts (stat/save-cfbase-info) by user id. */
    public final Map<String, JsonObject> drafts = new LinkedHashMap<>();
    /** Everything else the app reports, by kind: leads, clues, devices, events, shares, logs, ... */
    public final Map<String, JsonArray> records = new LinkedHashMap<>();

    public Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement element : array(seed, "cases")) {
            JsonObject sample = element.getAsJsonObject().deepCopy();
            cases.put(sample.get("infoUuid").getAsString(), sample);
        }
        for (JsonElement element : array(seed, "messages")) {
            messages.add(element.getAsJsonObject().deepCopy());
        }
    }

    public static JsonArray array(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    public static JsonObject object(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    public static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : fallback;
    }

    /** Keeps one record of a kind (a copy with the time it arrived). */
    public JsonObject record(String kind, JsonObject fields) {
        JsonObject copy = fields.deepCopy();
        copy.addProperty("receivedAt", System.currentTimeMillis());
        if (!records.containsKey(kind)) {
            records.put(kind, new JsonArray());
        }
        records.get(kind).add(copy);
        return copy;
    }

    public JsonArray records(String kind) {
        return records.containsKey(kind) ? records.get(kind) : new JsonArray();
    }

    /** Issues a fresh six-digit code for the phone, replacing the one issued before. */
    public String issueCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return code;
    }

    /** True when the code is the one issued for the phone; a used code is spent. */
    public boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** The user the token belongs to, or null. */
    public JsonObject userByToken(String token) {
        if (isExpired(token)) {
            return null;
        }
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** True for a token the server issued whose time is up (the app refreshes it). */
    public boolean isExpired(String token) {
        Long until = token == null ? null : tokenExpiry.get(token);
        return until != null && tokens.containsKey(token) && until < System.currentTimeMillis();
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (mobile != null && mobile.equals(string(user, "mobile", null))) {
                return user;
            }
        }
        return null;
    }

    public JsonObject userBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (value != null && value.equals(string(user, field, null))) {
                return user;
            }
        }
        return null;
    }

    public JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        String userId = String.valueOf(10000 + users.size() + 1);
        user.addProperty("userId", userId);
        user.addProperty("cryptoUserId", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("uniqId", UUID.randomUUID().toString());
        user.addProperty("nickname", mobile == null ? "爱心用户" + userId
                : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("headImgUrl", "");
        if (mobile != null) {
            user.addProperty("mobile", mobile);
        }
        user.addProperty("bindMobile", mobile != null);
        user.addProperty("bindWx", false);
        user.addProperty("anonymous", false);
        user.addProperty("delete", false);
        users.put(userId, user);
        return user;
    }

    /** The device of the login being served (its deviceId header), kept with each login. */
    public String loginDevice;

    /** Gives the user a new token pair (the old ones stop working) and returns the login answer. */
    public JsonObject login(JsonObject user) {
        String userId = user.get("userId").getAsString();
        tokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
        String token = "tk-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        long until = System.currentTimeMillis() + object(seed, "rules").get("tokenHours").getAsLong() * 3600 * 1000;
        tokens.put(token, userId);
        tokenExpiry.put(token, until);
        refreshTokens.put(refresh, userId);
        user.addProperty("sdToken", token);
        user.addProperty("refreshToken", refresh);
        user.addProperty("expiresTime", until);
        JsonObject login = new JsonObject();
        login.addProperty("userId", userId);
        login.addProperty("deviceId", loginDevice);
        record("logins", login);
        return user.deepCopy();
    }

    public void logout(String userId) {
        tokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    /** A new case owned by the user. */
    public JsonObject newCase(JsonObject user) {
        JsonObject c = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        c.addProperty("infoUuid", uuid);
        c.addProperty("id", cases.size() + 1);
        c.addProperty("ownerId", user.get("userId").getAsString());
        c.addProperty("raiserName", string(user, "nickname", ""));
        c.addProperty("userHeadImgUrl", string(user, "headImgUrl", ""));
        c.addProperty("status", "draft");
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("amount", 0);
        c.addProperty("donationCount", 0);
        cases.put(uuid, c);
        return c;
    }

    /** Cases the user raised, newest first. */
    public List<JsonObject> casesOf(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        String userId = user.get("userId").getAsString();
        for (JsonObject c : cases.values()) {
            if (userId.equals(string(c, "ownerId", null))) {
                mine.add(0, c);
            }
        }
        return mine;
    }

    /** Sends the user a message (it shows in the message list as unread). */
    public void message(String userId, String title, String content, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + (messages.size() + 1));
        m.addProperty("userId", userId);
        m.addProperty("appType", "1");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("url", url);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("updateTime", System.currentTimeMillis());
        messages.add(m);
    }
}
