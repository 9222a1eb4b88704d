/*
 * Plain response holder: a list of experiment results, each with id, version, type and free-form
 * extra data.
 */
package com.zenvotia.hawkeye.bean.po;

import java.util.List;
import java.util.Map;

public class HawkeyeEyePo {
  /** 实验结果列表 */
  public List<Result> result;

  public static class Result {
    public int experimentId;
    public String version;
    public String type;
    public Map<String, Object> extInfo;
  }
}
