package app.report4;

import app.util.EmptyUtils;

import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.List;

/**
 * Passes one event to the handlers; only the first is called, and it gets a chain of the remaining
 * handlers so it can hand the event on.
 */
public class ReportChain {
    public List<ReportHandler> handlers;

    public ReportChain(List<ReportHandler> handlers) {
        this.handlers = handlers;
    }

    public void dispatch(BusinessNo.BusinessEventType type, CustomParams params) {
        // A null or empty handler list drops the event without an error.
        if (EmptyUtils.isCollectionEmpty(handlers)) {
            return;
        }
        handlers.get(0).handle(type, params, new ReportChain(handlers.subList(1, handlers.size())));
    }
}
