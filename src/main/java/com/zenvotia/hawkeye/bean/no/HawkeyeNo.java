/*
 * Request body carrying business name, user, project, debug and tag strings, user agent, device
 * info, platform and an authorization extension; systemInfo uses the report package's SystemInfo.
 */
package com.zenvotia.hawkeye.bean.no;

public class HawkeyeNo {

  /** 请求的业务名 */
  public String biz;
  public long userId;
  public int projectId;
  public ExtInfo extInfo;
  public String selfTag;
  public String debug;
  public String ua;
  public com.zenvotia.report.bean.no.SystemInfo systemInfo;
  /**
   * 设备信息， 示例：android , ios
   */
  public String platform;

  public static class ExtInfo {

    public String authorizationV2;
  }
}
