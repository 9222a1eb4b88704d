/*
 * Plain holder with public fields; systemVersion is the only numeric field, and the others are
 * strings, several of them snake_case.
 */
package com.zenvotia.lanvotix.bean;

/**
 * Device details sent with each regular buried point.
 */
public class BuriedSystemInfo {
    public String brand;
    public String model;
    public int systemVersion;
    public String imei;
    public String mac;
    public String oaid;
    public String androidid;
    public String connectType;
    public String vendor_os_version;
    public String screen_density;
    public String mobile_operator;
}
