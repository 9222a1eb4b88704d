/*
 * Decorates a share link for QQ, Qzone, WeChat session or WeChat timeline and records the share
 * with the backend and the business reporter. Each public method reads the logged-in user's crypto
 * id and generates a fresh share id, then appends both as query parameters to the share URL. It
 * then fires fire-and-forget upload requests keyed by the image URL, reports the share at once,
 * posts a TextEvent and returns content rebuilt with the new URL. The upload helpers return early
 * on an empty content id, so a share without an image skips those network calls.
 */
package app.share;

import com.zenvotia.login.utils.SDLoginUserManager;
import app.account.UserCache;
import app.ad.ServiceManager;
import app.event.TextEvent;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.StringUtils;
import app.rx.SchedulerTransformers;

import android.text.TextUtils;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.HashMap;

public class ShareHelper {

    /**
     * Sends the content id with a literal type code; the observer only delegates to BaseObserver,
     * so the response has no further effect here.
     */
    private static void uploadShareRecord(String contentId, String type) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        ServiceManager.getCoreService().updateRecord(contentId, type)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                    }
                });
    }

    public static ShareContent shareToQq(ShareContent shareInfo, boolean isQzone) {
        // A logged-out user gets an empty id, which the check below keeps out of the URL.
        String cryptoUserId =
                SDLoginUserManager.getInstance().isLogin() ? UserCache.getUserInfo().getCryptoUserId() : "";
        String shareId = AppUtils.generateUuid();
        uploadShareEvent(shareInfo.getImageUrl());
        HashMap<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(cryptoUserId)) {
            maps.put("userSourceId", cryptoUserId);
        }
        // shareId is always appended and is also passed to reportShare, so the same id appears in
        // the URL and in the report.
        maps.put("shareId", shareId);
        String shareUrl =
                StringUtils.appendParams(shareInfo.getShareUrl(), maps);
        // Only the Qzone path uploads a share record; both paths report with the decorated URL.
        if (isQzone) {
            uploadShareRecord(shareInfo.getImageUrl(), "8");
            reportShare("qq_zone", shareUrl, shareId, true);
        } else {
            reportShare("qq", shareUrl, shareId, true);
        }
        TextEvent.post();
        return shareInfo.toBuilder().setShareUrl(shareUrl).build();
    }

    /**
     * Every value is a string, so the boolean is sent as "true" or "false"; callers in this class
     * always pass true.
     */
    private static void reportShare(String shareType, String shareUrl, String shareId, boolean isSuccess) {
        CustomParams params = new CustomParams();
        params.put("shareTo", shareType);
        params.put("sharePath", shareUrl);
        params.put("shareId", shareId);
        params.put("isSuccess", String.valueOf(isSuccess));
        params.put("is_ckr", "1");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.SHARE, "0", params);
    }

    private static void uploadShareEvent(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        // Uses the image URL as the content id, with a fixed type code.
        ServiceManager.getCoreService().submitDelete(contentId, "2")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                    }
                });
    }

    public static ShareContent shareToWechat(ShareContent shareInfo, boolean isTimeline) {
        String cryptoUserId =
                SDLoginUserManager.getInstance().isLogin() ? UserCache.getUserInfo().getCryptoUserId() : "";
        String shareId = AppUtils.generateUuid();
        uploadShareEvent(shareInfo.getImageUrl());
        HashMap<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(cryptoUserId)) {
            maps.put("userSourceId", cryptoUserId);
        }
        maps.put("shareId", shareId);
        String shareUrl = shareInfo.getShareUrl();
        // Unlike the QQ path, WeChat adds a forwardFrom parameter whose value depends on the
        // target. For example, a logged-in timeline share appends userSourceId, shareId and
        // forwardFrom=5 in one call.
        if (isTimeline) {
            maps.put("forwardFrom", "5");
            shareUrl = StringUtils.appendParams(shareUrl,
                    maps);
            uploadShareRecord(shareInfo.getImageUrl(), "1");
            reportShare("wx_timeline", shareUrl, shareId, true);
            uploadWxShareEvent(shareInfo.getImageUrl(), 1);
        } else {
            maps.put("forwardFrom", "4");
            shareUrl = StringUtils.appendParams(shareUrl,
                    maps);
            uploadShareRecord(shareInfo.getImageUrl(), "2");
            reportShare("wx", shareUrl, shareId, true);
            uploadWxShareEvent(shareInfo.getImageUrl(), 2);
        }
        TextEvent.post();
        return shareInfo.toBuilder().setShareUrl(shareUrl).build();
    }

    /**
     * channel arrives as an int (1 for timeline and 2 for session, from shareToWechat) and is sent
     * as its decimal string, such as "1".
     */
    private static void uploadWxShareEvent(String contentId, int channel) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        // The Android id fills both of the first two request arguments.
        String androidId = DeviceUtils.getAndroidId();
        ServiceManager.getCoreService().submitDetails(androidId, androidId, contentId
                , "7", "" + channel)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> objectBaseModel) {
                        super.onNextExt(objectBaseModel);
                    }
                });
    }
}
