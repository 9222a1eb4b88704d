// Replacement server (stubs/server), not part of the app: the start and feed endpoints (config
// keys and remote switches, ad positions, Hawkeye experiments, home cases, news, task card, case
// figures, IP config, version check, WeChat service account, cities, hospitals), messages and
// unread counts, phone leads, and what the app reports (devices, events, shares, logs, crashes).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class FeedRoutes extends Routes {

    private FeedRoutes() {
    }

    static void register(Map<String, ReplacementServer.Handler> r) {
        // Config keys (the privacy version key 20230609163010 among them) and remote switches.
        r.put("/api/frame/basic/store/v1/get", c -> {
            JsonObject stored = object(store().seed, "store");
            String key = c.param("activity_id");
            return stored.has(key) ? ok(stored.get(key)) : fail("40004", "没有这个配置: " + key);
        });
        r.put("/api/cf/clewtrack/apolloforc/bykey", c -> {
            JsonObject values = object(store().seed, "apollo");
            String key = c.param("ns") + "." + c.param("key");
            return ok(values.has(key) ? values.get(key).getAsString() : c.param("defaultValue"));
        });
        r.put("/api/cf/common/apollo/get-json-public", c -> {
            JsonObject values = object(store().seed, "apolloJson");
            String key = c.param("key");
            return values.has(key) ? ok(values.get(key)) : fail("40004", "没有这个配置: " + key);
        });
        r.put("/api/sdb/config-center/get", c -> {
            JsonObject values = object(store().seed, "configCenter");
            String key = c.param("key");
            return values.has(key) ? ok(values.get(key)) : fail("40004", "没有这个配置: " + key);
        });
        // Ads: the seed lists them per position.
        r.put("/api/crt/v3/crt-position/get", c -> {
            JsonObject ads = object(store().seed, "ads");
            String position = c.param("adPositionId");
            store().record("adRequests", c.params());
            return ads.has(position) ? ok(ads.get(position)) : fail("40004", "该广告位没有广告");
        });
        // Hawkeye experiments (home services under homeServiceAndroid; the answers of the one-question
        // guide that lead to the login page under enterLoginAndroid).
        r.put("/api/hawkeye/experiment/query", c -> ok(object(store().seed, "hawkeye")));
        // Home feed.
        r.put("/api/cf/v4/app/get-sample-cases", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject kept : store().cases.values()) {
                if (!"draft".equals(string(kept, "status", "raising"))) {
                    list.add(CaseRoutes.caseCard(kept));
                }
            }
            return ok(list);
        });
        r.put("/api/cf/v4/app/get-news", c -> ok(array(store().seed, "news")));
        r.put("/api/cf/v4/get-info-task", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonObject tasks = object(store().seed, "tasks");
            List<JsonObject> mine = store().casesOf(user);
            if (mine.isEmpty()) {
                return ok(object(tasks, "none"));
            }
            JsonObject latest = mine.get(0);
            JsonObject task = copyOf(object(tasks, string(latest, "status", "draft")));
            task.addProperty("infoUuid", string(latest, "infoUuid", ""));
            return ok(task);
        });
        r.put("/api/cf/v4/case-stats", c -> {
            JsonObject stats = copyOf(object(store().seed, "stats"));
            stats.addProperty("caseCount", String.valueOf(stats.get("caseCount").getAsLong() + store().cases.size()));
            return ok(stats);
        });
        r.put("/api/cf/v4/get-raise-count", c -> {
            JsonObject user = user(c);
            JsonObject count = new JsonObject();
            count.addProperty("count", String.valueOf(user == null ? 0 : store().casesOf(user).size()));
            return ok(count);
        });
        r.put("/api/cf/ministry/civil-affairs/get-ip-config", c -> ok(object(store().seed, "ipConfig")));
        r.put("/api/cf/v4/app/checkVersion", c -> {
            JsonObject update = copyOf(object(store().seed, "update"));
            update.addProperty("latest", compareVersions(update.get("version").getAsString(), c.param("appVersion")) <= 0);
            return ok(update);
        });
        r.put("/api/cf/dedicated/get-status", c -> ok(object(store().seed, "wechatService")));
        r.put("/api/cf/dedicated/choose-and-bind", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            store().record("dedicatedBindings", c.params()).addProperty("userId", string(user, "userId", ""));
            JsonObject customer = object(object(store().seed, "wechatService"), "customerModel");
            return ok(customer);
        });
        r.put("/api/cf/v4/goods/address/get-citys", c -> {
            JsonArray list = new JsonArray();
            String parent = c.param("parentId");
            for (JsonElement area : array(store().seed, "areas")) {
                if (string(area.getAsJsonObject(), "parentId", "0").equals(parent == null || parent.isEmpty() ? "0" : parent)) {
                    list.add(area);
                }
            }
            return ok(list);
        });
        r.put("/api/cf/v4/get-hospital", c -> {
            String city = c.param("cityId");
            String input = c.param("userInput") == null ? "" : c.param("userInput");
            int size = Math.max(1, Integer.parseInt(c.param("pageSize") == null ? "10" : c.param("pageSize")));
            int current = Math.max(1, Integer.parseInt(c.param("current") == null ? "1" : c.param("current")));
            JsonArray hits = new JsonArray();
            for (JsonElement h : array(store().seed, "hospitals")) {
                JsonObject hospital = h.getAsJsonObject();
                if ((city == null || city.equals(string(hospital, "cityId", city)) || "0".equals(city))
                        && string(hospital, "name", "").contains(input)) {
                    hits.add(hospital);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (current - 1) * size; i < hits.size() && i < current * size; i++) {
                page.add(hits.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("cfHospitals", page);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("total", hits.size());
            result.add("pagination", pagination);
            return ok(result);
        });
        // Phone leads (home registration card, login leads).
        r.put("/api/cf/v4/toufang/register-mobile", c -> {
            String mobile = c.param("mobile");
            if (!isMobile(mobile)) {
                return fail("1", "请输入正确的手机号");
            }
            store().record("leads", c.params());
            return ok(new JsonObject());
        });
        r.put("/api/cf/v4/toufang/appNew/register-mobile", c -> {
            JsonObject user = store().userByToken(c.param("token"));
            if (user == null || !user.has("mobile")) {
                return loginFirst();
            }
            JsonObject lead = c.params();
            lead.addProperty("mobile", user.get("mobile").getAsString());
            store().record("leads", lead);
            return ok(new JsonObject());
        });
        r.put("/api/cf/v4/toufang/get-status", c -> {
            JsonObject user = user(c);
            JsonObject status = new JsonObject();
            status.addProperty("login", user != null);
            status.addProperty("authorizationV2", user != null);
            status.addProperty("regist", user != null && user.has("mobile")
                    || user != null && leadOf(string(user, "mobile", null)));
            status.addProperty("latestRegist", false);
            status.addProperty("launch", user != null && !store().casesOf(user).isEmpty());
            status.addProperty("donate", false);
            status.addProperty("follow", false);
            status.addProperty("riskArea", false);
            status.addProperty("userName", user == null ? "" : string(user, "nickname", ""));
            status.addProperty("photoUrl", user == null ? "" : string(user, "headImgUrl", ""));
            status.addProperty("clientIp", "127.0.0.1");
            status.addProperty("userAgent", c.header("user-agent"));
            status.addProperty("userType", 0);
            return ok(status);
        });
        r.put("/api/cf/v5/mulit/mp/check-user-wx", c -> {
            JsonObject user = user(c);
            return user == null ? loginFirst() : ok(new JsonObject());
        });
        r.put("/api/cf/tool/user-portrait", c -> {
            // A portrait is a group of users by a rule the seed names; "loggedInBefore": the
            // caller (its user, else its device) has logged in before.
            String rule = string(object(store().seed, "portraits"), c.param("portraitId"), null);
            if (rule == null) {
                return fail("40004", "没有这个人群: " + c.param("portraitId"));
            }
            JsonObject user = user(c);
            String device = c.header("deviceId");
            boolean hit = false;
            for (JsonElement login : store().records("logins")) {
                JsonObject l = login.getAsJsonObject();
                hit |= user != null && string(user, "userId", "").equals(string(l, "userId", null))
                        || device != null && device.equals(string(l, "deviceId", null));
            }
            return ok("loggedInBefore".equals(rule) && hit);
        });
        // Messages and unread counts: the seed's (to everyone) plus those sent to the user.
        r.put("/api/msg/app-push/get-condition-list", c -> {
            // type 1: the logged-in user's messages; type 2: the device's notices (deviceId).
            String type = "2".equals(c.param("type")) ? "2" : "1";
            JsonObject user = user(c);
            if ("1".equals(type) && user == null) {
                return loginFirst();
            }
            String reader = readerOf(c, type);
            boolean unreadOnly = "0".equals(c.param("userStatus"));
            int anchor = parse(c.param("anchorId"), 0);
            int limit = parse(c.param("limit"), 10);
            List<String> read = store().readIds.get(reader);
            JsonArray matching = new JsonArray();
            List<JsonObject> all = store().messages;
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i);
                String to = string(m, "userId", null);
                if (!type.equals(string(m, "appType", "1"))
                        || to != null && (user == null || !to.equals(string(user, "userId", "")))) {
                    continue;
                }
                boolean isRead = read != null && read.contains(string(m, "id", ""));
                if (unreadOnly && isRead) {
                    continue;
                }
                JsonObject item = m.deepCopy();
                item.addProperty("userStatus", isRead ? 1 : 0);
                matching.add(item);
            }
            JsonArray page = new JsonArray();
            for (int i = anchor; i < matching.size() && i < anchor + limit; i++) {
                page.add(matching.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", matching.size());
            data.addProperty("anchorId", anchor + page.size());
            data.addProperty("nextPage", anchor + page.size() < matching.size());
            data.add("list", page);
            return ok(data);
        });
        r.put("/api/msg/app-push/innerapi/batch-make-read", c -> {
            // Marks the ids read for the user and for the device, whichever holds them.
            for (String reader : new String[]{readerOf(c, "1"), readerOf(c, "2")}) {
                if (!store().readIds.containsKey(reader)) {
                    store().readIds.put(reader, new java.util.ArrayList<String>());
                }
                String ids = c.param("ids");
                for (String id : (ids == null ? "" : ids).split(",")) {
                    if (!id.trim().isEmpty() && !store().readIds.get(reader).contains(id.trim())) {
                        store().readIds.get(reader).add(id.trim());
                    }
                }
            }
            return ok(new JsonObject());
        });
        // What the app reports: kept, nothing more.
        recordOnly(r, "devices", "/api/account/v2/app/device/binding", "/api/account/v2/app/device/reporting",
                "/api/cf/appevent/devicebind");
        recordOnly(r, "events", "/api/cf/appevent/report", "/api/growth/aso/activate-to-notify",
                "/api/cf/v4/event/addByOpenId", "/api/cf/v5/task/update-times");
        recordOnly(r, "shares", "/api/cf/share/success");
        r.put("/log", c -> {
            int count = 0;
            if (c.json != null && c.json.isJsonArray()) {
                for (JsonElement entry : c.json.getAsJsonArray()) {
                    store().record("logs", entry.isJsonObject() ? entry.getAsJsonObject() : wrap(entry));
                    count++;
                }
            }
            // 1: the batch is accepted (the business reporter keeps a batch that gets any other answer).
            return new com.google.gson.JsonPrimitive(count > 0 ? 1 : 0);
        });
        // Crash reports: Sentry envelopes (gzip or plain) sent to the DSN http://key@<server>/1 (the
        // setting AppConfig.crashDsn); each event item is kept.
        r.put("/api/1/envelope/", c -> {
            // Neither a key nor an auth header is checked here, so an envelope is accepted
            // whatever DSN key it carries, unlike Sentry, which rejects an envelope whose public
            // key it does not know.
            byte[] body = c.body;
            if ("gzip".equalsIgnoreCase(c.header("Content-Encoding"))) {
                java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body));
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            // Header line, then an item header line and its JSON payload line per item.
            String[] lines = utf8(body).split("\n");
            // Each payload is taken as the one line after its item header, and any length in that
            // header is ignored. Sentry's envelope format lets an item header give the payload's
            // byte length, so a payload there may hold newlines. Items of any type but event,
            // which Sentry would also take, are dropped here.
            for (int i = 1; i + 1 < lines.length; i += 2) {
                JsonObject item = new com.google.gson.JsonParser().parse(lines[i]).getAsJsonObject();
                if ("event".equals(string(item, "type", ""))) {
                    store().record("crashes", new com.google.gson.JsonParser().parse(lines[i + 1]).getAsJsonObject());
                }
            }
            // Sentry answers an accepted envelope with a JSON object holding the event id, while
            // this stub answers with an empty object.
            return new JsonObject();
        });
        // Personal-data lists of the settings screen (first and second level), and their uploads.
        String[][] personal = {
                {"/api/sdb/broker/app/compliance/first-list", "/api/sdb/broker/app/compliance/second-list", "/api/sdb/broker/app/compliance/device-info/add"},
                {"/api/sdb/cms/app/user-device/first-list", "/api/sdb/cms/app/user-device/secondary-list", "/api/sdb/cms/app/user-device/device-info-report"},
                {"/api/sdb/health/app/user-device/first-list", "/api/sdb/health/app/user-device/secondary-list", "/api/sdb/health/app/user-device/device-info-report"},
                {"/api/cf/inventory/first-inventory-info", "/api/cf/inventory/second-inventory-info", "/api/cf/inventory/device-info-add"}};
        for (String[] paths : personal) {
            r.put(paths[0], c -> ok(object(object(store().seed, "personalData"), "first")));
            r.put(paths[1], c -> {
                String first = c.param("firstType");
                JsonObject second = object(object(object(store().seed, "personalData"), "second"), first);
                JsonObject data = copyOf(second);
                data.addProperty("firstType", first);
                if (!data.has("list")) {
                    data.add("list", new JsonArray());
                }
                return ok(data);
            });
            r.put(paths[2], c -> {
                store().record("personalDeviceInfo", c.params());
                return ok(true);
            });
        }
    }

    static boolean leadOf(String mobile) {
        for (JsonElement lead : store().records("leads")) {
            if (mobile != null && mobile.equals(string(lead.getAsJsonObject(), "mobile", null))) {
                return true;
            }
        }
        return false;
    }

    /** Who reads messages: the logged-in user (type 1), the device (type 2, deviceId or the header). */
    private static String readerOf(Call c, String type) {
        if ("1".equals(type)) {
            JsonObject user = user(c);
            return "user:" + (user == null ? "" : string(user, "userId", ""));
        }
        String device = c.param("deviceId");
        if (device == null || device.isEmpty()) {
            device = c.header("deviceId");
        }
        return "device:" + (device == null ? "" : device);
    }

    private static void recordOnly(Map<String, ReplacementServer.Handler> r, final String kind, String... paths) {
        for (final String path : paths) {
            r.put(path, c -> {
                JsonObject fields = c.params();
                fields.addProperty("path", path);
                JsonObject user = user(c);
                if (user != null) {
                    fields.addProperty("userId", string(user, "userId", ""));
                }
                store().record(kind, fields);
                return ok(new JsonObject());
            });
        }
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("value", e);
        return o;
    }

    /** Compares dotted versions part by part as numbers (1.10.0 is newer than 1.9.2); a missing part counts 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? parse(x[i], 0) : 0, i < y.length ? parse(y[i], 0) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
