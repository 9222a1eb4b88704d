/*
 * Constant switches for reporting: logging is off, reporting is on, and MAX_SIZE is 64.
 */
package app.report5;

public final class ReportConfig {
    // 功能
    public static final Boolean ENABLE_LOG = false;
    public static final Integer MAX_SIZE = 64;
    public static final Boolean ENABLE_REPORT = true;
    /**
     * Mirrors ENABLE_REPORT, so changing that value changes the default too.
     */
    public static final Boolean DEFAULT_REPORT = ENABLE_REPORT;
}
