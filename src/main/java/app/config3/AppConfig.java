package app.config3;

/**
 * Mutable static defaults shared process-wide; timeoutMillis is 10000 ms, that is 10 s.
 */
public class AppConfig {
    public static String defaultChannel = "0";
    public static int pageSize = 200;
    public static int timeoutMillis = 10000;
    /** Base URL every server client uses in place of its own host when set (JVM property app.server.url, or the replacement server in stubs/server). */
    public static String serverUrl = System.getProperty("app.server.url");
    /** Crash reporting (CrashReporter): the Sentry DSN and the Bugly app id (JVM properties app.crash.dsn, app.bugly.id); empty means off. */
    public static String crashDsn = System.getProperty("app.crash.dsn", "");
    public static String buglyAppId = System.getProperty("app.bugly.id", "");
    /** QQ share (started with the other SDKs): the QQ app id (JVM property app.qq.id); empty means off. */
    public static String qqAppId = System.getProperty("app.qq.id", "");
}
