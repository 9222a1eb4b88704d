/*
 * Receives an event with the rest of the chain; calling chain.dispatch forwards it, and not
 * calling it ends delivery.
 */
package app.report4;

import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

public interface ReportHandler {

    void handle(BusinessNo.BusinessEventType type, CustomParams params, ReportChain chain);
}
