package app.logger;

/**
 * LoggingAdapters 注册表，允许 Logger 记录和记录日志调用
 */
public interface AdapterRegistry
{
    /**
     * 向记录器添加调整器。
     *
     * @param adapter 与记录器一起使用的调整器。
     */
    void addAdapter(LogAdapter adapter);
}
