/*
 * Builds the ReportApi service against AppConfig.serverUrl, and falls back to a fixed log host
 * when that URL is null.
 */
package app.report4;

import app.report2.ReportApi;
import app.network3.ServiceFactory;

public class LogApiFactory extends ServiceFactory {

    public static final ReportApi createLogApi() {
        return createService(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : "https://log.crowdfund.example", ReportApi.class);
    }
}
