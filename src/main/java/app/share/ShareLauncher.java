/*
 * Builds share payloads and hands them to the SdkBridgeImpl singleton for dispatch as QQ, Qzone,
 * WeChat session or WeChat timeline shares. QQ and Qzone shares wrap a NewsContent that carries
 * the calling Activity, while WeChat shares wrap a WebPagePayload with no Activity. Each method
 * builds a fresh request object and dispatches it at once; none returns a result to the caller.
 */
package app.share;

import android.app.Activity;

import app.bridge.SdkBridgeImpl;
import news.NewsContent;
import net.rentarex.WebPagePayload;

import java.util.ArrayList;

import share.QqShare;
import share.QzoneShare;
import share.WeChatSessionShare;
import share.WeChatTimelineShare;

public class ShareLauncher {
    public static void shareLink(Activity activity, String
            imageUrl, String title, String description, String shareUrl) {

        // Title and description are fixed at construction; the Activity, cover image and link are
        // set afterwards, before the content is wrapped in a QqShare.
        NewsContent newsContent = new NewsContent(title, description);
        newsContent.setActivity(activity);
        newsContent.setImageUrl(imageUrl);
        newsContent.setShareUrl(shareUrl);
        QqShare qqShare = new QqShare(newsContent);
        SdkBridgeImpl dispatcher = SdkBridgeImpl.getInstance();
        dispatcher.dispatch(qqShare);
    }

    public static void shareImages(Activity activity, String imageUrl, String title, String description,
                                   ArrayList<String> imageUrlList) {
        NewsContent newsContent = new NewsContent(title, description);
        newsContent.setActivity(activity);
        newsContent.setImageUrl(imageUrl);
        // A Qzone share carries the image list in place of a share URL; no link is set on this
        // payload.
        newsContent.setImages(imageUrlList);
        QzoneShare qzoneShare = new QzoneShare(newsContent);
        SdkBridgeImpl dispatcher = SdkBridgeImpl.getInstance();
        dispatcher.dispatch(qzoneShare);
    }

    public static void shareWebPageToSession(String url, String title, String description,
                                        String thumbUrl) {
        // title and description go to the constructor, then the thumbnail and the page URL.
        WebPagePayload webPagePayload =
                new WebPagePayload(title, description)
                        .setThumbUrl(thumbUrl)
                        .setUrl(url);
        // Dispatched as a WeChat session share built from a WebPagePayload.
        WeChatSessionShare weChatSessionShare = new WeChatSessionShare(webPagePayload);
        // The same bridge instance is used by all four share methods.
        SdkBridgeImpl dispatcher = SdkBridgeImpl.getInstance();
        dispatcher.dispatch(weChatSessionShare);
    }

    /**
     * Same request as shareWebPageToSession, but dispatched as a WeChat timeline share.
     */
    public static void shareWebPageToTimeline(String url, String title, String description, String thumbUrl) {
        WebPagePayload webPagePayload = new WebPagePayload(title, description)
                .setThumbUrl(thumbUrl)
                .setUrl(url);
        WeChatTimelineShare weChatTimelineShare = new WeChatTimelineShare(webPagePayload);
        SdkBridgeImpl dispatcher = SdkBridgeImpl.getInstance();
        dispatcher.dispatch(weChatTimelineShare);
    }
}
