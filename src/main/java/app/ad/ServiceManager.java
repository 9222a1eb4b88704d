/*
 * Hands out one shared instance of each of four API clients, each created lazily on first request.
 * The getters are static synchronized, so they lock on the class. Concurrent first calls therefore
 * create at most one client of each kind, and the four getters also wait on each other.
 */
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
    private static ZenvotiaApiClient zenvotiaApiClient;
    private static MessageApiClient messageApiClient;
    private static ImageUploadClient imageUploadClient;
    private static AdApiClient adApiClient;


    /**
     * Once created, a client is never replaced or cleared, so every later call returns the same
     * object.
     */
    public static synchronized ZenvotiaApiClient getCoreService() {
        if (null == zenvotiaApiClient) {
            zenvotiaApiClient = new ZenvotiaApiClient();
        }
        return zenvotiaApiClient;

    }

    public static synchronized MessageApiClient getMessageService() {
        if (null == messageApiClient) {
            messageApiClient = new MessageApiClient();
        }
        return messageApiClient;
    }

    public static synchronized ImageUploadClient getImageUploadService() {
        if (null == imageUploadClient) {
            imageUploadClient = new ImageUploadClient();
        }
        return imageUploadClient;
    }

    public static synchronized AdApiClient getAdService() {
        if (null == adApiClient) {
            adApiClient = new AdApiClient();
        }
        return adApiClient;
    }

    public static void init() {
    }


}
