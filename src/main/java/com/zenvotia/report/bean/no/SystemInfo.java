/*
 * Plain holder for device details such as identifiers, screen density, connection type, model and
 * OS version, attached to events through BaseNo.systemInfo.
 */
package com.zenvotia.report.bean.no;

public class SystemInfo {

    public String imei;

    public String mac;

    public String screen_density;

    public String connectType;

    public String model;//设备型号

    public String systemVersion;//系统版本

    public String brand;

    public String vendor_os_version;

    public SystemInfo() {
    }
}
