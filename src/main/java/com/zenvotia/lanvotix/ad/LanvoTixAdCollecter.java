/*
 * Turns ad request, show, click and error reports into a LanvoTixADParams record and hands it to
 * TaskManager for immediate collection. getInstance lazily creates one instance and reuses it.
 * Each of the four specific calls fixes a matching event and action type and forwards to adReport.
 * adReport stamps the time, device identity and authorization, and adds a map of device, screen
 * and network data. Nothing is kept between calls beyond the instance itself.
 */
package com.zenvotia.lanvotix.ad;

import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADActionType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADEventType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADParams;
import com.zenvotia.lanvotix.task.TaskManager;
import com.zenvotia.lanvotix.utils.DeviceUtils;
import com.zenvotia.lanvotix.utils.NetworkInfoUtils;
import com.zenvotia.lanvotix.utils.ScreenUtils;
import com.zenvotia.lanvotix.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class LanvoTixAdCollecter implements ILanvoTixAdCollecter {


  private LanvoTixAdCollecter() {

  }

  private final static String TAG = "LanvoTixAdCollecter";
  private static LanvoTixAdCollecter sLanvoTixAdCollecter;

  /**
   * Creates the instance on the first call and returns the same one afterwards.
   */
  public static ILanvoTixAdCollecter getInstance() {
    if (sLanvoTixAdCollecter == null) {
      synchronized (LanvoTixAdCollecter.class) {
        if (sLanvoTixAdCollecter == null) {
          sLanvoTixAdCollecter = new LanvoTixAdCollecter();
        }
      }
    }
    return sLanvoTixAdCollecter;
  }

  @Override public void request(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value) {
    // Arguments reach adReport by position: sourceId fills creativeBiz, requestId fills
    // positionBiz, userId fills adCreativeId and value fills skuid. show and click map them the
    // same way.
    adReport(adPositionPath, requestPath, LanvoTixADEventType.EVENT_REQUEST, LanvoTixADActionType.ACTION_REQUEST, sourceId, requestId, userId, value);
  }

  @Override public void show(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value) {
    adReport(adPositionPath, requestPath, LanvoTixADEventType.EVENT_SHOW, LanvoTixADActionType.ACTION_SHOW, sourceId, requestId, userId, value);
  }

  @Override public void click(String adPositionPath, String requestPath, String sourceId, String requestId, String userId, String value) {
    adReport(adPositionPath, requestPath, LanvoTixADEventType.EVENT_CLICK, LanvoTixADActionType.ACTION_CLICK, sourceId, requestId, userId, value);
  }

  @Override public void error(String adPositionPath, String value) {
    // Error reports carry only the position and the value. Every other text field is sent as an
    // empty string, and value lands in skuid.
    adReport(adPositionPath, "", LanvoTixADEventType.EVENT_ERROR, LanvoTixADActionType.ACTION_ERROR, "", "", "", value);
  }

  @Override public void adReport(String adPositionId, String currentUrl, LanvoTixADEventType eventType, LanvoTixADActionType actionType, String creativeBiz, String positionBiz, String adCreativeId, String skuid) {
    LanvoTixADParams lanvoTixADParams = new LanvoTixADParams();
    // opTime is the moment adReport runs, in epoch milliseconds, not a time supplied by the
    // caller.
    lanvoTixADParams.opTime = System.currentTimeMillis();
    lanvoTixADParams.actionType = actionType.getType();
    lanvoTixADParams.version = "3.0.0.24";
    lanvoTixADParams.eventType = eventType.getType();
    lanvoTixADParams.adPositionId = adPositionId;
    lanvoTixADParams.audience = "";
    lanvoTixADParams.wxMpType = "";
    lanvoTixADParams.skuid = skuid;
    // selfTag and deviceId below both receive the same device id.
    lanvoTixADParams.selfTag = BuriedPointer.getDeviceId();
    lanvoTixADParams.currentUrl = currentUrl;
    Map<String, Object> extInoMap = new HashMap<>();
    extInoMap.put("app_v", Tools.getAppVersion());
    lanvoTixADParams.extInfo = extInoMap;
    lanvoTixADParams.platform = "android";
    lanvoTixADParams.deviceId = BuriedPointer.getDeviceId();
    lanvoTixADParams.authorizationV2 = BuriedPointer.getBuriedPointerCallback().getAuthorization();
    lanvoTixADParams.positionBiz = positionBiz;
    lanvoTixADParams.creativeBiz = creativeBiz;
    lanvoTixADParams.adCreativeId = adCreativeId;
    // systemInfo is a flat map with string keys, and app_v appears here as well as in extInfo.
    // Screen width and height are stored as separate values from ScreenUtils, not as one joined
    // string.
    Map<String, Object> systemMap = new HashMap<>();
    systemMap.put("app_v", Tools.getAppVersion());
    systemMap.put("os", "Android");
    systemMap.put("os_v", DeviceUtils.getOSVersion());
    systemMap.put("d_i", DeviceUtils.getBrand());
    systemMap.put("d_m", DeviceUtils.getModel());
    systemMap.put("d_t", "mobile");
    systemMap.put("n", NetworkInfoUtils.getAPNType(BuriedPointer.sApplication).getName());
    systemMap.put("s_w", ScreenUtils.getScreenWidth());
    systemMap.put("s_h", ScreenUtils.getScreenHeight());
    lanvoTixADParams.systemInfo = systemMap;
    // The second argument true requests immediate collection, whereas the shortest
    // LanvoTixCollecter.report overload passes false.
    TaskManager.getInstance().collect(lanvoTixADParams, true);
  }
}
