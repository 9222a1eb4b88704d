/*
 * Keeps added adapters in a list in the order they arrive; duplicates and null are stored as
 * given.
 */
package app.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护与日志记录器一起使用的适配器的集合。
 */
class DefaultAdapterRegistry implements AdapterRegistry {
    private final ThreadLocal<String> tag = new ThreadLocal<>();
    private final List<LogAdapter> adapters = new ArrayList<>();

    @Override
    public void addAdapter(LogAdapter adapter) {
        this.adapters.add(adapter);
    }
}
