/*
 * Builds the JSON payloads that describe the device and the host app package. collectDeviceInfo
 * fills a builder through four readers, converts it to JSON, then adds optional identifiers chosen
 * by flags. Each identifier is added in its own try, so one failing lookup leaves the others in
 * place. collectPackageInfo reports the package name and the signature MD5.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceInfo {

    public static JSONObject collectDeviceInfo(Context context, boolean forBind, boolean forIdentityCode, boolean forNoImei, boolean forNoMac) {
        Tracer.getInstance().begin("getDeviceInfo");
        DeviceInfoBuilder data = new DeviceInfoBuilder();
        // All four readers share one try. If the device read throws, the build, network and app
        // reads are skipped and the builder keeps only what it already holds.
        try {
            DeviceInfoReader.readDeviceInfo(context, data);
            DeviceInfoReader.readBuildInfo(data);
            DeviceInfoReader.readNetworkInfo(context, data);
            DeviceInfoReader.readAppInfo(context, data);
        } catch (Exception e) {
            //noop
        }
        JSONObject report = data.toJSONObject();
        // geeid is added only when the holder has one; otherwise the key is absent.
        if (forIdentityCode) {
            try {
                if (GeeIdHolder.hasGeeId()) {
                    report.put("geeid", GeeIdHolder.getGeeId());
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        if (forNoImei) {
            try {
                String zid = ZidProvider.getZid(context);
                report.put("zid", zid);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        if (forNoMac) {
            try {
                String oaid = OaidHelper.getOaid(context);
                // With the flag set and no exception, o_aid is always present, as an empty string
                // when no OAID is available.
                if (!TextUtils.isEmpty(oaid)) {
                    report.put("o_aid", oaid);
                } else {
                    report.put("o_aid", "");
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        // Closes the timing span opened under the same name at the start of the method.
        Tracer.getInstance().end("getDeviceInfo");
        return report;
    }

    /**
     * Returns an empty object if the package lookup throws, or an object with only vendor if the
     * signature lookup throws after it.
     */
    public static JSONObject collectPackageInfo(Context context) {
        JSONObject packageInfo = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (null != info) {
                packageInfo.put("vendor", info.packageName);
                String signatureMd5 = SignatureUtils.getSignatureMd5(context);
                packageInfo.put("packagesign", signatureMd5);
            }
        } catch (Exception e) {
            Logger.error("getPackage error:" + e.toString());
        }
        return packageInfo;
    }
}
