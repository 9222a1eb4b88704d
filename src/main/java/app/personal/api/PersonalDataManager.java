/*
 * Fetches first- and second-level category data for the personal center and submits user asset
 * data, choosing among four backend endpoints by the product type SdkManager reports. Callers get
 * the lazily created singleton, register a FirstLevelListener or SecondLevelListener, then call
 * loadFirstLevel or loadSecondLevel. Each response comes back through the matching listener as
 * data plus a code. Listeners are single slots read only when the response arrives, so a listener
 * set after the request but before the callback still receives it, and setting a new one replaces
 * the old. submitData sends its map the same way but passes the response to no listener.
 */
package app.personal.api;

import com.zenvotia.sdhttp.bean.SDResult;
import com.zenvotia.sdpersonal.entity.FirstLevelEntity;
import com.zenvotia.sdpersonal.entity.SecondLevelEntity;

import app.network.DeviceInfoApi;
import app.product.ProductType;
import app.resources.SdkManager;
import app.net.http.HttpManager;
import http.callback.HttpCallback;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 个人中心接口各级数据获取
 */
public class PersonalDataManager {

    private PersonalDataManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * listeners set on it are shared by every caller.
     */
    public static PersonalDataManager getInstance() {
        if (instance == null) {
            instance = new PersonalDataManager();
        }
        return instance;
    }

    private static PersonalDataManager instance;

    /**
     * Read inside the response callback; while it is null, first-level results are dropped.
     */
    private FirstLevelListener firstLevelListener;

    private SecondLevelListener secondLevelListener;

    /**
     * Obtained once, when the instance is constructed, from HttpManager's service factory; each
     * request method does nothing when it is null.
     */
    private DeviceInfoApi personalApi = HttpManager.getInstance().getService(DeviceInfoApi.class);

    /**
     * 请求1级类目数据
     */
    public void loadFirstLevel() {
        if (personalApi != null) {
            // The product type picks which of four endpoints serves the same first-level shape;
            // for example, TYPE_SD_HEALTH leads to getHealthFirstList.
            ProductType config = SdkManager.getInstance().getConfig();
            Observable<SDResult<FirstLevelEntity>> observable = null;
            if (config == ProductType.TYPE_SD_BAO) {
                observable = personalApi.getCmsFirstList();
            } else if (config == ProductType.TYPE_SD_HEALTH) {
                observable = personalApi.getHealthFirstList();
            } else if (config == ProductType.TYPE_SD_INSURER) {
                observable = personalApi.getFirstComplianceList();
            } else if (config == ProductType.TYPE_SD_RAISE) {
                observable = personalApi.getFirstInventoryInfo();
            }
            HttpManager.getInstance().enqueue(observable, new HttpCallback<SDResult<FirstLevelEntity>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if (firstLevelListener != null) {
                        // A transport failure is reported as code -1 with null data, which keeps
                        // it apart from the server's own codes.
                        firstLevelListener.onResult(null, -1);
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<FirstLevelEntity> result) {
                    if (firstLevelListener != null) {
                        // Only code 0 counts as success and delivers data; any other code is
                        // forwarded with null data, so the listener can tell the cases apart.
                        if (result != null && result.getCode() == 0) {
                            firstLevelListener.onResult(result.getData(), result.getCode());
                        } else {
                            firstLevelListener.onResult(null, result.getCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求2级类目数据
     */
    public void loadSecondLevel(String firstType, String period) {
        if (personalApi != null) {
            ProductType config = SdkManager.getInstance().getConfig();
            // Both values go in under the fixed keys firstType and period, even when the caller
            // passes null.
            HashMap<String, String> params = new HashMap<>();
            params.put("firstType", firstType);
            params.put("period", period);
            Observable<SDResult<SecondLevelEntity>> observable = null;
            if (config == ProductType.TYPE_SD_BAO) {
                observable = personalApi.getSecondaryUserDeviceList(params);
            } else if (config == ProductType.TYPE_SD_HEALTH) {
                observable = personalApi.getHealthSecondaryList(params);
            } else if (config == ProductType.TYPE_SD_INSURER) {
                observable = personalApi.getSecondComplianceList(params);
            } else if (config == ProductType.TYPE_SD_RAISE) {
                observable = personalApi.getSecondInventoryInfo(params);
            }
            HttpManager.getInstance().enqueue(observable, new HttpCallback<SDResult<SecondLevelEntity>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if (secondLevelListener != null) {
                        secondLevelListener.onResult(null, -1);
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<SecondLevelEntity> result) {
                    if (secondLevelListener != null) {
                        // Same success rule as the first level: code 0 yields the entity, and
                        // anything else yields null with that code.
                        if (result != null && result.getCode() == 0) {
                            secondLevelListener.onResult(result.getData(), result.getCode());
                        } else {
                            secondLevelListener.onResult(null, result.getCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交用户资产数据
     */
    public void submitData(HashMap<String, String> params) {
        if (personalApi != null) {
            ProductType config = SdkManager.getInstance().getConfig();
            Observable<SDResult<Boolean>> observable = null;
            // Endpoint choice follows the load methods, one endpoint per product type.
            if (config == ProductType.TYPE_SD_BAO) {
                observable = personalApi.reportCmsDeviceInfo(params);
            } else if (config == ProductType.TYPE_SD_HEALTH) {
                observable = personalApi.reportHealthDeviceInfo(params);
            } else if (config == ProductType.TYPE_SD_INSURER) {
                observable = personalApi.addComplianceDeviceInfo(params);
            } else if (config == ProductType.TYPE_SD_RAISE) {
                observable = personalApi.addDeviceInfo(params);
            }
            HttpManager.getInstance().enqueue(observable, new HttpCallback<SDResult<Boolean>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                }

                @Override
                public void onSDHttpSuccess(SDResult<Boolean> result) {
                }
            });

        }
    }

    /**
     * Receives 0 with data on success; otherwise it receives null data with the server code, or -1
     * for a transport error.
     */
    public interface FirstLevelListener {
        void onResult(FirstLevelEntity data, int code);
    }

    public interface SecondLevelListener {
        void onResult(SecondLevelEntity data, int code);
    }

    public interface PersonalMarker {
    }

    /**
     * Replaces any earlier listener; passing null stops first-level results from being delivered.
     */
    public void setFirstLevelListener(FirstLevelListener listener) {
        this.firstLevelListener = listener;
    }

    public void setSecondLevelListener(SecondLevelListener listener) {
        this.secondLevelListener = listener;
    }

}
