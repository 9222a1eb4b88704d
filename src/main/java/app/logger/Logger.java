/*
 * Static entry point; addAdapter delegates to one DefaultAdapterRegistry created during class
 * initialisation.
 */
package app.logger;

public final class Logger {
    private static AdapterRegistry registry;

    /**
     * 向记录器添加调整器。
     *
     * @param adapter 与记录器一起使用的调整器。
     */
    public static void addAdapter(LogAdapter adapter) {
        registry.addAdapter(adapter);
    }

    static {
        registry = new DefaultAdapterRegistry();
    }
}
