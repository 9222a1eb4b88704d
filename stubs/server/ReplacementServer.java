// Replacement server (stubs/server), not part of the app: the app's own servers
// (api.charity-platform.example, ad.example, the login, Hawkeye, report and COS hosts) can't be
// had, so this small server on the JDK's com.sun.net.httpserver serves, on loopback, the endpoints
// the app calls, keeping what the app sends in memory (Store) on top of a small seed file
// (stubs/server/seed.json). start() runs it in-process on a free 127.0.0.1 port and points every
// client at it through the one setting app.config3.AppConfig.serverUrl (JVM property
// app.server.url); main() runs it alone.
package server;

import app.config3.AppConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReplacementServer {

    /** One endpoint: answers a call with a JSON reply (see Routes) or a Routes.Raw body. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer httpServer;
    private static String baseUrl;
    private static Store store;
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    private ReplacementServer() {
    }

    /**
     * Starts the server on a free loopback port (once per JVM; later calls return the same
     * address), loads the seed, and sets the setting so every client calls it. Returns the base
     * URL, e.g. http://127.0.0.1:43121.
     */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (httpServer != null) {
            return baseUrl;
        }
        try {
            httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: cannot bind 127.0.0.1:" + port, e);
        }
        baseUrl = "http://127.0.0.1:" + httpServer.getAddress().getPort();
        store = new Store(loadSeed(baseUrl));
        ROUTES.clear();
        FeedRoutes.register(ROUTES);
        AccountRoutes.register(ROUTES);
        CaseRoutes.register(ROUTES);
        httpServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        httpServer.start();
        System.setProperty("app.server.url", baseUrl);
        AppConfig.serverUrl = baseUrl;
        return baseUrl;
    }

    public static synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    /** Drops everything the app sent and starts again from the seed (the address stays). */
    public static synchronized void reset() {
        if (httpServer != null) {
            store = new Store(loadSeed(baseUrl));
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static synchronized Store store() {
        return store;
    }

    /** The last SMS code the server issued for the phone (what the user would read on it), or null. */
    public static synchronized String lastIssuedCode(String mobile) {
        return store == null ? null : store.codes.get(mobile);
    }

    /** Makes a token the server issued expire now (as its time running out would). */
    public static synchronized void expireToken(String token) {
        if (store != null && store.tokens.containsKey(token)) {
            store.tokenExpiry.put(token, System.currentTimeMillis() - 1);
        }
    }

    /** Runs the server alone: optional argument the port (default a free one). */
    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server listening on " + url + " (run the app with -Dapp.server.url=" + url + ")");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] bytes;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Call call = new Call(exchange);
            Object reply;
            synchronized (ReplacementServer.class) {
                store.loginDevice = call.header("deviceId");
                Handler handler = ROUTES.get(call.path);
                if (handler == null) {
                    handler = Routes.fallback(call.path);
                }
                reply = handler == null ? null : handler.handle(call);
                if (reply == null) {
                    store.record("unhandled", Routes.describe(call));
                }
            }
            if (reply == null) {
                status = 404;
                reply = Routes.fail("404", "没有这个接口: " + call.path);
            }
            if (reply instanceof Routes.Raw) {
                Routes.Raw raw = (Routes.Raw) reply;
                bytes = raw.bytes;
                type = raw.contentType;
                status = raw.status;
            } else {
                bytes = (reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            bytes = Routes.fail("500", "服务端异常: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    /**
     * The seed: the file named by the JVM property app.server.seed, else stubs/server/seed.json
     * from the working directory or one of its parents, else the class path. "${base}" in it
     * becomes the server's base URL (for images the server itself serves).
     */
    private static JsonObject loadSeed(String base) {
        try {
            String text = null;
            String named = System.getProperty("app.server.seed");
            if (named != null) {
                text = new String(Files.readAllBytes(new File(named).toPath()), StandardCharsets.UTF_8);
            }
            for (File dir = new File("").getAbsoluteFile(); text == null && dir != null; dir = dir.getParentFile()) {
                File seed = new File(dir, "stubs/server/seed.json");
                if (seed.isFile()) {
                    text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
                }
            }
            if (text == null) {
                InputStream in = ReplacementServer.class.getResourceAsStream("/server/seed.json");
                if (in == null) {
                    throw new IllegalStateException("replacement server: stubs/server/seed.json not found");
                }
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[4096];
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, n);
                }
                reader.close();
                text = sb.toString();
            }
            return new JsonParser().parse(text.replace("${base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: cannot read the seed", e);
        }
    }
}
