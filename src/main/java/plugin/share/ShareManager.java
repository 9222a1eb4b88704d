/*
 * Exposes native sharing to the hybrid layer by registering two handlers on HybridChannel under
 * the share namespace. init registers initSDK, which reads an optional WeChat app id from the call
 * arguments and initializes SdkBridgeImpl with it; share registers doShare, which turns a
 * platform, a type and their fields into a payload and dispatches it as a session or timeline
 * share. Both handlers answer through the responder with code 0 or -1 and a message. The
 * unregister methods remove the same two handlers, and the single instance is reached through
 * getInstance.
 */
package plugin.share;

import android.content.Context;

import app.bridge.InitConfig;
import app.bridge.SdkBridgeImpl;
import app.share2.SharePlatform;
import app.share2.ShareType;
import app.wechat.WeChatConfig;

import net.rentarex.WebPagePayload;
import net.rentarex.ImagePayload;
import net.rentarex.MiniProgramPayload;

import share.WeChatSessionShare;
import share.WeChatTimelineShare;

import java.util.Map;

import app.bridge2.BridgeHandler;
import app.bridge2.BridgeResponder;
import app.bridge2.HybridChannel;

public class ShareManager {
    /**
     * Created lazily on the first getInstance call; nothing in this class resets it.
     */
    private static ShareManager instance;
    /**
     * Kept from init and cleared by unregisterInit; the initSDK handler itself uses the context
     * parameter passed to init.
     */
    private Context context;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    public void init(final Context context) {
        this.context = context;
        //初始化
        HybridChannel.getInstance().registerHandler("share", "initSDK", new BridgeHandler() {
            @Override
            public void handle(Object args, BridgeResponder callback) {
                InitConfig config = new InitConfig();
                // args must be a map; a non-map argument throws ClassCastException before any
                // response is sent.
                Map<String, Object> params = (Map<String, Object>) args;
                // The wx entry is optional; without it, or without an appId inside it, SDK init
                // runs with a config that has no primary platform set.
                Map<String, Object> wxParams = (Map<String, Object>) params.get("wx");
                if (wxParams != null) {
                    Object appId = wxParams.get("appId");
                    if (appId != null) {
                        String weChatAppId = (String)appId;
                        WeChatConfig weChatConfig = new WeChatConfig();
                        weChatConfig.setAppId(weChatAppId);
                        config.setPrimary(weChatConfig);
                    }
                }
                // Passes the application context of the context given to init, not that context
                // itself.
                SdkBridgeImpl.getInstance().init(context.getApplicationContext(), config);
                // Code 0 is sent as soon as init returns; no result from the SDK is checked.
                callback.respond(0, "初始化成功");
            }
        });
    }

    public void share() {
        HybridChannel.getInstance().registerHandler("share", "doShare", new BridgeHandler() {
            @Override
            public void handle(Object args, BridgeResponder callback) {
                Map<String, Object> map = (Map<String, Object>) args;
                String platform = (String) map.get("platform");
                String type = (String) map.get("type");
                // Platform and type are matched case-insensitively against enum names, so wxchat
                // and WXCHAT both select the session branch.
                if (SharePlatform.wxChat.name().equalsIgnoreCase(platform)) {
                    if (ShareType.web.name().equalsIgnoreCase(type)) {
                        // The web branch reads the thumbnail from thumUrl, while the applet branch
                        // reads thumbUrl, so callers must use the key of the branch they target.
                        String title = (String) map.get("title");
                        String desc = (String) map.get("desc");
                        String thumUrl = (String) map.get("thumUrl");
                        String url = (String) map.get("url");
                        SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(new WebPagePayload(title, desc)
                                .setUrl(url).setThumbUrl(thumUrl)));
                        callback.respond(0, "分享成功");
                    }
                    else if (ShareType.picture.name().equalsIgnoreCase(type)) {
                        // Image sources are checked in the order picPath, picData, picUrl and only
                        // the first present key is used; picData must be a byte array.
                        if (map.containsKey("picPath")) {
                            String picPath = (String) map.get("picPath");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(new ImagePayload().setImagePath(picPath)));
                        }
                        else if (map.containsKey("picData")) {
                            byte[] picData = (byte[]) map.get("picData");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(new ImagePayload().setImageData(picData)));
                        }
                        else if (map.containsKey("picUrl")) {
                            String picUrl = (String) map.get("picUrl");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(new ImagePayload().setImageUrl(picUrl)));
                        }
                        callback.respond(0, "分享成功");
                    }
                    else if (ShareType.applet.name().equalsIgnoreCase(type)) {
                        String title = (String) map.get("title");
                        String desc = (String) map.get("desc");
                        String thumbUrl = (String) map.get("thumbUrl");
                        String lowCompatibleUrl = (String) map.get("lowCompatibleUrl");
                        String appletId = (String) map.get("appletId");
                        String path = (String) map.get("path");
                        // version encodes miniprogramType: release or any unknown or missing value
                        // gives 0, debug gives 1, preview gives 2.
                        int version = 0;
                        String miniprogramType = (String) map.get("miniprogramType");
                        if (!("release".equals(miniprogramType))) {
                            if ("debug".equals(miniprogramType)) {
                                version = 1;
                            }
                            else if ("preview".equals(miniprogramType)) {
                                version = 2;
                            }
                        }

                        // appletId is passed as the user name and lowCompatibleUrl as the web page
                        // URL of the mini program payload.
                        SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(new MiniProgramPayload(title, desc)
                                .setThumbUrl(thumbUrl)
                                .setUserName(appletId)
                                .setPath(path)
                                .setWebpageUrl(lowCompatibleUrl)
                                .setMiniProgramType(version)));

                        callback.respond(0, "分享成功");
                    }
                    else {
                        callback.respond(-1, "暂不支持");
                    }
                }
                else if (SharePlatform.wxCircle.name().equalsIgnoreCase(platform)) {
                    if (ShareType.web.name().equalsIgnoreCase(type)) {
                        String title = (String) map.get("title");
                        String desc = (String) map.get("desc");
                        String thumUrl = (String) map.get("thumUrl");
                        String url = (String) map.get("url");
                        // Same fields as the session web share, but dispatched as a timeline
                        // share.
                        SdkBridgeImpl.getInstance().dispatch(new WeChatTimelineShare(new WebPagePayload(title, desc)
                                .setUrl(url).setThumbUrl(thumUrl)));
                        callback.respond(0, "分享成功");
                    }
                    else if (ShareType.picture.name().equalsIgnoreCase(type)) {
                        if (map.containsKey("picPath")) {
                            String picPath = (String) map.get("picPath");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatTimelineShare(new ImagePayload().setImagePath(picPath)));
                        }
                        else if (map.containsKey("picData")) {
                            byte[] picData = (byte[]) map.get("picData");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatTimelineShare(new ImagePayload().setImageData(picData)));
                        }
                        else if (map.containsKey("picUrl")) {
                            String picUrl = (String) map.get("picUrl");
                            SdkBridgeImpl.getInstance().dispatch(new WeChatTimelineShare(new ImagePayload().setImageUrl(picUrl)));
                        }
                        callback.respond(0, "分享成功");
                    }
                    else if (ShareType.applet.name().equalsIgnoreCase(type)) {
                        callback.respond(-1, "暂不支持");
                    }
                    else {
                        callback.respond(-1, "暂不支持");
                    }
                }
                else {
                    // Any platform other than wxChat or wxCircle, including a missing one, gets
                    // code -1.
                    callback.respond(-1, "暂不支持");
                }
            }
        });
    }

    /**
     * Removes the initSDK handler and drops the stored context; the doShare handler stays until
     * unregisterShare.
     */
    public void unregisterInit() {
        HybridChannel.getInstance().removeHandler("share", "initSDK");
        context = null;
    }

    public void unregisterShare() {
        HybridChannel.getInstance().removeHandler("share", "doShare");
    }
}
