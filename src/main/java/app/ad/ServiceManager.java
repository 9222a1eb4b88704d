package app.ad;

import app.api.AdApiClient;
import app.api.ImageUploadClient;
import app.api.MessageApiClient;
import app.api.ZenvotiaApiClient;

/**
 * Service管理类
 *
 */

public class ServiceManager {
    private static ZenvotiaApiClient coreService;
    private static MessageApiClient pageService;
    private static ImageUploadClient trackService;
    private static AdApiClient deviceService;


    /**
     * synchronized, so concurrent first calls create only a single instance.
     */
    public static synchronized ZenvotiaApiClient getCoreService() {
        if (null == coreService) {
            coreService = new ZenvotiaApiClient();
        }
        return coreService;

    }

    public static synchronized MessageApiClient getDeviceService() {
        if (null == pageService) {
            pageService = new MessageApiClient();
        }
        return pageService;
    }

    public static synchronized ImageUploadClient getTrackService() {
        if (null == trackService) {
            trackService = new ImageUploadClient();
        }
        return trackService;
    }

    public static synchronized AdApiClient getPageService() {
        if (null == deviceService) {
            deviceService = new AdApiClient();
        }
        return deviceService;
    }

    public static void init() {
    }


}
