/*
 * Plain holder of client device and app details: system, versions, screen size, device id, model,
 * maker and network type.
 */
package com.zenvotia.hawkeye.bean.no;

public class SystemInfo {
  /** 系统：android， ios等 */
  public String os;
  /** 应用版本 */
  public String app_v;
  /** 系统版本 */
  public int os_v;
  /** 屏幕宽度 */
  public int s_w;
  /** 屏幕高度 */
  public int s_h;
  /** 设备id */
  public String d_i;
  /** 设备型号，如：小米6 */
  public String d_m;
  /** 设备厂商 */
  public String d_t;
  /** 网络类型：wifi, 2g, 3g等 */
  public String n;
}
