/*
 * Gathers device fields into a string map and submits it through PersonalDataManager;
 * reportThirdPartyAccount submits a single flag the same way. nullToEmpty is applied to each
 * device value, so every entry in the submitted map is a string, never null. Neither method reads
 * anything back or returns a result.
 */
package utils;

import app.personal.api.PersonalDataManager;
import app.util.NetworkUtils;
import app.device.DeviceInfo;

import java.util.HashMap;

public class DeviceReporter {

    public static void reportDeviceInfo() {
        HashMap<String, String> params = new HashMap<>();
        //IMEI
        params.put("imei", "");
        //ANDROID ID
        params.put("androidId", nullToEmpty(DeviceInfo.getAndroidId()));
        //设备名称
        params.put("deviceName", nullToEmpty(DeviceInfo.getBrand()));
        //网络类型
        String networkType = "";
        NetworkUtils.NetworkType networkTypeEnum = NetworkUtils.getNetworkType();
        // A NONE network type is reported as "" rather than its label.
        if (networkTypeEnum != NetworkUtils.NetworkType.NONE) {
            networkType = networkTypeEnum.getLabel();
        }
        params.put("networkType", nullToEmpty(networkType));
        //设备型号
        params.put("equipment", nullToEmpty(DeviceInfo.getModel()));
        //操作系统版本
        params.put("operatingSystemVersion", nullToEmpty(DeviceInfo.getOsVersion()));
        //电信运营商
        params.put("telecomOperator", nullToEmpty(DeviceInfo.getOperatorName()));

        PersonalDataManager.getInstance().submitData(params);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static void reportThirdPartyAccount() {
        HashMap<String, String> personalInfo = new HashMap<>();
        // Submits only this one key with the value "1".
        personalInfo.put("thirdPartyAccount", "1");
        PersonalDataManager.getInstance().submitData(personalInfo);
    }
}
