/*
 * Builds general tracking records and passes them to TaskManager. report first checks that
 * BuriedPointer is initialised and enabled. createLanvoTixParams then fills a LanvoTixParams from
 * BuriedPointer settings, visit ids, a fresh device snapshot from getSystemInfo and any custom
 * overrides, and lets AppLifeCycleHelper add page fields. The record is serialised to JSON for
 * logging before it is collected. Overloads without custom parameters pass null for them, and the
 * shortest also passes immediately as false.
 */
package com.zenvotia.lanvotix.collect;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.bean.LanvoTixABTest;
import com.zenvotia.lanvotix.bean.LanvoTixBusssinesParams;
import com.zenvotia.lanvotix.bean.LanvoTixCustomParmas;
import com.zenvotia.lanvotix.bean.LanvoTixEvent;
import com.zenvotia.lanvotix.bean.LanvoTixParams;
import com.zenvotia.lanvotix.bean.BuriedSystemInfo;
import com.zenvotia.lanvotix.task.TaskManager;
import com.zenvotia.lanvotix.utils.DeviceUtils;
import com.zenvotia.lanvotix.utils.NetworkInfoUtils;
import com.zenvotia.lanvotix.utils.RomUtils;
import com.zenvotia.lanvotix.utils.ScreenUtils;
import com.zenvotia.lanvotix.utils.Tools;
import com.zenvotia.lanvotix.utils.applifecycler.AppLifeCycleHelper;

import java.util.List;

public class LanvoTixCollecter {

  private static final String TAG = "LanvoTixCollecter";

  private LanvoTixCollecter() {
  }

  private static LanvoTixCollecter sInstance;

  /**
   * Creates the instance on the first call and returns the same one afterwards.
   */
  public static LanvoTixCollecter getInstance() {
    if (sInstance == null) {
      synchronized (LanvoTixCollecter.class) {
        if (sInstance == null) {
          sInstance = new LanvoTixCollecter();
        }
      }
    }
    return sInstance;
  }

  /**
   * Fills the snapshot field by field inside one try block. If a call throws, the stack trace is
   * printed, the fields set so far are kept and the rest stay at their defaults. imei is always
   * empty.
   */
  public BuriedSystemInfo getSystemInfo() {
    BuriedSystemInfo buriedSystemInfo = new BuriedSystemInfo();
    try {

      buriedSystemInfo.brand = DeviceUtils.getBrand();
      buriedSystemInfo.model = DeviceUtils.getModel();
      buriedSystemInfo.systemVersion = DeviceUtils.getOSVersion();
      buriedSystemInfo.imei = "";
      buriedSystemInfo.mac = DeviceUtils.getMac(BuriedPointer.sApplication);
      buriedSystemInfo.oaid = BuriedPointer.getBuriedPointerCallback().getOaId();
      buriedSystemInfo.androidid = DeviceUtils.getAndroidId(BuriedPointer.sApplication);
      buriedSystemInfo.connectType = NetworkInfoUtils.getAPNType(BuriedPointer.sApplication).getName();
      RomUtils.RomInfo rom = RomUtils.getRomInfo();
      // Joins the ROM name and version with a space. screen_density is width and height joined by
      // x, for example 1080x2340.
      buriedSystemInfo.vendor_os_version = rom.getName() + " " + rom.getVersion();
      buriedSystemInfo.screen_density = ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
      buriedSystemInfo.mobile_operator = NetworkInfoUtils.getNetworkOperatorName(BuriedPointer.sApplication);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return buriedSystemInfo;
  }

  private void setPageParams(LanvoTixParams lanvoTixParams) {
    AppLifeCycleHelper.setPageParams(lanvoTixParams);
  }

  /**
   * Runs once per report, so device data and authorization are read fresh each time.
   */
  private LanvoTixParams createLanvoTixParams(LanvoTixEvent lanvoTixEvent, String elementId,
                                                    LanvoTixCustomParmas lanvoTixCustomParmas, LanvoTixBusssinesParams lanvoTixBusssinesParams) {
    LanvoTixParams lanvoTixParams = new LanvoTixParams();
    lanvoTixParams.biz = BuriedPointer.getBiz().getBiz();
    lanvoTixParams.operation = lanvoTixEvent.getEvent();
    lanvoTixParams.visitId = AppLifeCycleHelper.getVisitId();
    lanvoTixParams.visitDv = AppLifeCycleHelper.getVisitDv();
    lanvoTixParams.appKey = BuriedPointer.getAppKey();
    lanvoTixParams.extInfo = lanvoTixBusssinesParams;
    lanvoTixParams.platform = "android";
    lanvoTixParams.channel = BuriedPointer.getChannel();
    lanvoTixParams.deviceId = BuriedPointer.getDeviceId();
    lanvoTixParams.systemInfo = getSystemInfo();
    lanvoTixParams.appVersion = Tools.getAppVersion();
    lanvoTixParams.sdkVersion = "3.0.0.24";
    lanvoTixParams.authorizationV2 = BuriedPointer.getBuriedPointerCallback().getAuthorization();
    lanvoTixParams.elementCode = elementId;
    // These defaults apply when no custom parameters are given: time -1, empty strings and a null
    // testCode.
    long itOpTime = -1;
    String userSourceId = "";
    String shareSourceId = "";
    List<LanvoTixABTest> testCode = null;
    String subChannel = "";

    if (lanvoTixCustomParmas != null) {
      userSourceId = lanvoTixCustomParmas.getUserSourceId();
      shareSourceId = lanvoTixCustomParmas.getShareSourceId();
      testCode = lanvoTixCustomParmas.getTestCode();
      subChannel = lanvoTixCustomParmas.getSubChannel();
      itOpTime = lanvoTixCustomParmas.getOpTime();
    }
    lanvoTixParams.userSourceId = userSourceId;
    lanvoTixParams.shareSourceId = shareSourceId;
    lanvoTixParams.testCode = testCode;
    lanvoTixParams.subChannel = subChannel;
    // A custom opTime is used only when it is above zero. For example, 0 or -1 falls back to
    // System.currentTimeMillis().
    lanvoTixParams.opTime = itOpTime > 0 ? itOpTime : System.currentTimeMillis();


    // Page fields are applied last, on the otherwise complete record.
    setPageParams(lanvoTixParams);
    return lanvoTixParams;
  }


  public void report(LanvoTixEvent lanvoTixEvent, String elementId, LanvoTixBusssinesParams lanvoTixBusssinesParams) {
    report(lanvoTixEvent, elementId, null, lanvoTixBusssinesParams, false);
  }

  public void report(LanvoTixEvent lanvoTixEvent, String elementId, LanvoTixBusssinesParams lanvoTixBusssinesParams, boolean immediately) {
    report(lanvoTixEvent, elementId, null, lanvoTixBusssinesParams, immediately);
  }

  private Gson mGson = new Gson();

  public void report(LanvoTixEvent lanvoTixEvent, String elementId,
                     LanvoTixCustomParmas lanvoTixCustomParmas, LanvoTixBusssinesParams lanvoTixBusssinesParams, boolean immediately) {

    // Returns before building anything, so nothing is logged or queued while the SDK is
    // uninitialised or disabled.
    if (!BuriedPointer.isInit() || !BuriedPointer.isEnable()) {
      return;
    }

    LanvoTixParams lanvoTixParams = createLanvoTixParams(lanvoTixEvent, elementId, lanvoTixCustomParmas, lanvoTixBusssinesParams);
    // The JSON string is used only for log output; TaskManager receives the object itself.
    String log = mGson.toJson(lanvoTixParams);
    Tools.log(TAG, "收集埋点 = " + log);
    Tools.log(TAG, "收集埋点 = " + log);
    // immediately is passed through unchanged, and only the overloads that take it let callers
    // choose it.
    TaskManager.getInstance().collect(lanvoTixParams, immediately);
  }
}
