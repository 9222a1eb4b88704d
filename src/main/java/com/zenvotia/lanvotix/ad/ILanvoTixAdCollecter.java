/*
 * Declares the ad reporting contract. It has three six-argument calls for request, show and click,
 * and a two-argument error call. A general adReport takes the event type and the action type as
 * explicit arguments.
 */
package com.zenvotia.lanvotix.ad;

import com.zenvotia.lanvotix.ad.bean.LanvoTixADActionType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADEventType;

public interface ILanvoTixAdCollecter {

  /**
   * ad request 上报
   */
  void request(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value);

  /**
   * ad show 上报
   */
  void show(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value);

  /**
   * ad click 上报
   */
  void click(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value);

  /**
   * ad error 上报
   */
  void error(String adPositionPath, String value);

  /**
   * Takes both an event type and an action type, so the caller chooses the pair itself.
   */
  void adReport(String adPositionId, String currentUrl, LanvoTixADEventType eventType, LanvoTixADActionType actionType, String creativeBiz, String positionBiz, String adCreativeId, String skuid);

}
