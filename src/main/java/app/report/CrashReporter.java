/*
 * Sets up two error reporters, Sentry and Bugly, and sends hand-built text reports through Sentry.
 * init should run first. It stores the Application used for the version lookup and, when a Bugly
 * app id is given, configures Bugly from a CardInfo and keeps that card's UserInfoProvider.
 * reportException turns an exception's message into a text block of device info, provider user
 * info and the message, then sends it as a Sentry message. All state lives in static fields shared
 * by every call.
 */
package app.report;

import android.app.Application;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.model.CardInfo;
import app.util.VersionUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

public class CrashReporter {

    /**
     * Set by init. If it is still null, buildDeviceInfo's catch absorbs the failure and the report
     * ends at the version label with no value.
     */
    private static Application application;
    /**
     * Replaced by init only when the CardInfo supplies a non-null provider; otherwise any earlier
     * value is kept.
     */
    private static UserInfoProvider infoProvider;

    /**
     * Writes one line per label and value. An exception stops the appending and returns whatever
     * was built so far.
     */
    private static StringBuilder buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("android" + "：");
            sb.append(DeviceInfo.getSdkVersion());
            sb.append("\n");
            sb.append("品牌：");
            sb.append(DeviceInfo.getBrand());
            sb.append("\n");
            sb.append("厂商名称：");
            sb.append(android.os.Build.MANUFACTURER);
            sb.append("\n");
            sb.append("OSVersion：");
            sb.append(DeviceInfo.getOsVersion());
            sb.append("\n");
            sb.append("APP版本：");
            sb.append(VersionUtils.getVersionName(application.getApplicationContext()));
            sb.append("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 构建Exception的错误报告
     */
    private static String buildExceptionReport(Exception e) {
        // A null exception yields an empty message. A null getMessage is appended as the text
        // "null".
        String errorInfo = "";
        if (e != null) {
            errorInfo = e.getMessage();
        }
        return buildReport(errorInfo);
    }

    private static String buildReport(String errorInfo) {
        // Leaves the type section of every report empty.
        String stackTrackName = "";

        return formatReport(stackTrackName, errorInfo);
    }


    private static String formatReport(String stackTrackName,
                                       String errorInfo) {
        // Sections come in a fixed order: appInfo, extInfo, type, stackTrack. Each heading is
        // followed by a blank line and then its body.
        StringBuilder sb = new StringBuilder();
        try {


            sb.append("appInfo");
            sb.append("\n");
            sb.append("\n");
            sb.append(buildDeviceInfo());
            sb.append("\n");
            sb.append("\n");
            sb.append("extInfo");
            sb.append("\n");
            sb.append("\n");

            sb.append(buildExtInfo());
            sb.append("\n");
            sb.append("\n");
            sb.append("type");
            sb.append("\n");
            sb.append("\n");
            sb.append(stackTrackName);
            sb.append("\n");
            sb.append("\n");
            sb.append("stackTrack");
            sb.append("\n");
            sb.append("\n");
            sb.append(errorInfo);
            sb.append("\n");
            sb.append("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static StringBuilder buildExtInfo() {
        StringBuilder sb = new StringBuilder();
        // getUserInfo is called once for the null check and once for iteration. Each entry is
        // written as key, full-width colon and value, one per line, in the map's own order.
        if (infoProvider != null && infoProvider.getUserInfo() != null) {
            for (Map.Entry<String, Object> entry : infoProvider.getUserInfo().entrySet()) {
                sb.append(entry.getKey()).append("：").append(entry.getValue()).append("\n");
            }
        }
        return sb;
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process name followed by NUL characters. trim strips
            // leading and trailing characters at or below space, which removes those trailing
            // NULs.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void init(Application app, String logTag, String appId, CardInfo cardInfo) {
        application = app;
        Sentry.init(config -> configureLog(logTag, config));
        if (!TextUtils.isEmpty(appId)) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            String processName = readProcessName(android.os.Process.myPid());
            // Bugly uploads only from the process whose name equals the package name. If the name
            // cannot be read, upload stays on.
            strategy.setUploadProcess(processName == null || processName.equals(application.getPackageName()));
            if (cardInfo != null) {
                // The card's subtitle becomes the channel, its title the device id, and its url
                // the device model.
                strategy.setAppChannel(cardInfo.getSubtitle());
                strategy.setDeviceID(cardInfo.getTitle());
                strategy.setDeviceModel(cardInfo.getUrl());
                UserInfoProvider userInfoTemp = cardInfo.getInfo();
                cardInfo.getExtra();
                if (userInfoTemp != null) {
                    infoProvider = userInfoTemp;
                }
            }
            // The third argument is false whenever cardInfo is null.
            Bugly.init(application, appId, cardInfo != null && cardInfo.isEnabled(), strategy);

            // User data is pushed to Bugly once, at init. Sentry reports read the provider again
            // for each report through buildExtInfo.
            if (infoProvider != null && infoProvider.getUserInfo() != null) {
                for (Map.Entry<String, Object> entry : infoProvider.getUserInfo().entrySet()) {
                    CrashReport.putUserData(application, entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    private static void configureLog(String logTag, SentryOptions config) {
        // The logTag argument serves as the Sentry DSN. Every trace is sampled (rate 1.0) and
        // debug logging is on.
        config.setDsn(logTag);
        config.setTracesSampleRate(1.0D);
        config.setDebug(true);
    }

    /**
     * 异常日志信息记录
     */
    public static void reportException(Exception e) {
        // The report is sent as a plain text message, not as an exception event.
        String content = buildExceptionReport(e);
        Sentry.captureMessage(content);
        Sentry.setLevel(SentryLevel.ERROR);
    }

}
