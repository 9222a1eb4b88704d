package app.logger;

/**
 * 连接日志到打印机的 LogAdapter
 */
public class PrinterAdapter implements LogAdapter {
    /**
     * Set only in the constructor; the instance owns it for its whole life.
     */
    private final Printer printer;

    /**
     * @param printer 将消息传递到的打印机
     */
    public PrinterAdapter(Printer printer) {
        this.printer = printer;
    }
}
