/*
 * Helpers for ad tracking and ad links. reportClick, reportRequest and reportShow unpack an ADData
 * into the eight arguments of report, each with its own matching event type and action type.
 * report hands them to the shared LanvoTixReporter instance. buildAdUrl is a separate path: it
 * turns the data's target URL into a jump link carrying the position id, creative code and sku id.
 * The report methods send the raw target URL, not the built link.
 */
package app.ad;

import android.text.TextUtils;
import android.util.Log;

import app.lanvotix.LanvoTixReporter;

import com.zenvotia.lanvotix.ad.bean.LanvoTixADActionType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADEventType;
import com.fendetor.aixinchou.model.ad.ADData;

/**
 * 埋点工具类
 */

public class LanvoTixAd {

    /**
     * Passes every argument unchanged to the reporter singleton and adds nothing of its own.
     */
    public static void report(String homePageSource, String adUrl, LanvoTixADEventType type, LanvoTixADActionType action, String creativeBiz, String positionBiz, String adCreativeId, String skuId) {
        LanvoTixReporter.getInstance().reportAd(homePageSource, adUrl, type, action, creativeBiz, positionBiz, adCreativeId, skuId);
    }

    /**
     * 针对后台给的广告跳转链接，没携带所有参数统一处理
     */
    public static String buildAdUrl(ADData data) {
        // A null ADData, or a null or empty target URL, returns null instead of a link, so callers
        // must handle null.
        if (data == null || TextUtils.isEmpty(data.getTargetUrl())) {
            return null;
        }

        String targetUrl = data.getTargetUrl();
        StringBuilder sb = new StringBuilder(targetUrl);
        // An "&" is added unless the URL ends with "?" or "&". So "a?x=1" gives
        // "a?x=1&adPositionId=…", and "a?x=1&y=2" gives "a?x=1&y=2&adPositionId=…".
        if (targetUrl.contains("?")) {
            if (targetUrl.contains("&")) {
                int specialIndex = targetUrl.lastIndexOf("&");
                if (specialIndex != targetUrl.length() - 1) {
                    sb.append("&");
                }
            } else if (!targetUrl.endsWith("?")) {
                sb.append("&");
            }
        } else {
            sb.append("?");
        }
        sb.append("adPositionId=")
                .append(data.getAdPositionId())
                .append("&adCreativeId=")
                .append(data.getCreativeCode())
                .append("&skuId=")
                .append(data.getSkuId());

        String result = sb.toString();
        // The finished link is logged at error level under the tag buildUrlByParams.
        Log.e("buildUrlByParams", result);
        return result;
    }

    /**
     * data must be non-null, since it is dereferenced directly; the request and show variants
     * below differ only in the event and action pair.
     */
    public static void reportClick(String homePageSource, ADData data) {
        report(homePageSource,
                data.getTargetUrl(),
                LanvoTixADEventType.EVENT_CLICK,
                LanvoTixADActionType.ACTION_CLICK,
                data.getCreativeBiz(),
                data.getPositionBiz(),
                data.getCreativeCode(),
                data.getSkuId());
    }

    public static void reportRequest(String homePageSource, ADData data) {
        report(homePageSource,
                data.getTargetUrl(),
                LanvoTixADEventType.EVENT_REQUEST,
                LanvoTixADActionType.ACTION_REQUEST,
                data.getCreativeBiz(),
                data.getPositionBiz(),
                data.getCreativeCode(),
                data.getSkuId());
    }

    public static void reportShow(String homePageSource, ADData data) {
        report(homePageSource,
                data.getTargetUrl(),
                LanvoTixADEventType.EVENT_SHOW,
                LanvoTixADActionType.ACTION_SHOW,
                data.getCreativeBiz(),
                data.getPositionBiz(),
                data.getCreativeCode(),
                data.getSkuId());
    }
}
