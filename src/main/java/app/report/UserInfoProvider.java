/*
 * Supplies key-value pairs that CrashReporter writes into its reports and into Bugly user data.
 */
package app.report;

import java.util.Map;

/**
 * 崩溃上报时需要附加的自定义信息
 */

public interface UserInfoProvider {
    Map<String, Object> getUserInfo();
}
