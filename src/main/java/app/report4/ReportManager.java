/*
 * Holds one lazily created, process-wide ReportChain and passes every report to it. Handlers added
 * through addHandler sit in insertion order; only the first is called directly, and each one
 * decides whether to pass the event on.
 */
package app.report4;

import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportManager {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ReportManager instance;
    private ReportChain chain;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    private ReportManager() {
        List<ReportHandler> handlers = new CopyOnWriteArrayList<>();
        chain = new ReportChain(handlers);
    }

    /**
     * Adds a handler at the end of the chain.
     */
    public void addHandler(ReportHandler handler) {
        chain.handlers.add(handler);
    }

    public void report(BusinessNo.BusinessEventType type, CustomParams params) {
        chain.dispatch(type, params);
    }
}
