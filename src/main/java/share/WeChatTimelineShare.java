/*
 * Sends a WeChat message to the timeline scene, building requests as the session share does,
 * except that the scene is WXSceneTimeline and a mini-program payload sends nothing. share() needs
 * a non-null payload, an installed WeChat and a passing API support check. Each failure other than
 * a null payload gives a long toast. The message body is chosen by the payload's exact class. For
 * thumbnails and images that must first be loaded, the request is completed and sent inside the
 * ImageCompressor callback.
 */
package share;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.image2.ImageCompressor;
import app.image2.StringUtils;
import app.wechat.WeChatHelper;
import net.rentarex.TextPayload;
import net.rentarex.WebPagePayload;
import net.rentarex.ImagePayload;
import net.rentarex.SharePayload;
import net.rentarex.MiniProgramPayload;

public class WeChatTimelineShare extends ShareAction {

    public WeChatTimelineShare(SharePayload content) {
        super(content);
    }

    @Override
    public void share() {
        // A null payload returns silently.
        if (this.content != null) {
            if (!WeChatHelper.isWxInstalled()) {
                Toast.makeText(ShareState.context, "未安装微信", Toast.LENGTH_LONG).show();
            } else if (!WeChatHelper.isWxApiSupported()) {
                Toast.makeText(ShareState.context, "微信不支持会话分享", Toast.LENGTH_LONG).show();
            } else {
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is the current millisecond time as a decimal string; requests
                // made within the same millisecond share it.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // Exact class comparison: a subclass of any payload type falls through every
                // branch and nothing is sent.
                Class<?> clazz = this.content.getClass();
                if (clazz.equals(WebPagePayload.class)) {
                    WebPagePayload webPagePayload = (WebPagePayload) this.content;
                    final WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = webPagePayload.getUrl();
                    // Web page text is truncated to 50 characters for the title and 100 for the
                    // description before sending.
                    final WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.title = StringUtils.truncate(webPagePayload.getTitle(), 50);
                    mediaMessage.description = StringUtils.truncate(webPagePayload.getDescription(), 100);
                    byte[] thumbData = webPagePayload.getThumbData();
                    String thumbUrl = webPagePayload.getThumbUrl();
                    // Stored thumbnail bytes are used directly. When they are null, thumbUrl is
                    // loaded with the argument 30 and the request is finished and sent in the
                    // callback, so req, webpage and mediaMessage must stay final.
                    if (thumbData != null) {
                        mediaMessage.thumbData = webPagePayload.getThumbData();
                        mediaMessage.mediaObject = webpage;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else {
                        ImageCompressor.loadImageCompressed(thumbUrl, new ImageCompressor.BytesCallback() {
                            @Override
                            public void onResult(byte[] bytes) {
                                mediaMessage.thumbData = bytes;
                                mediaMessage.mediaObject = webpage;
                                req.message = mediaMessage;
                                WeChatHelper.getApi().sendReq(req);
                            }
                        }, 30);
                    }
                } else if (clazz.equals(MiniProgramPayload.class)) {
                    // 朋友圈不分享小程序内容
                } else if (clazz.equals(ImagePayload.class)) {
                    ImagePayload imagePayload = (ImagePayload) this.content;
                    // imageObject is final because the URL branch fills it from the callback.
                    final WXImageObject imageObject = new WXImageObject();
                    // The image source is chosen in order: bytes, then a non-empty path, then a
                    // non-empty URL; with none of them nothing is sent and no toast appears.
                    if (imagePayload.getImageData() != null) {
                        imageObject.imageData = imagePayload.getImageData();
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        // Image title and description are passed through untruncated.
                        mediaMessage.title = imagePayload.getTitle();
                        mediaMessage.description = imagePayload.getDescription();
                        mediaMessage.mediaObject = imageObject;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else if (!TextUtils.isEmpty(imagePayload.getImagePath())) {
                        imageObject.imagePath = imagePayload.getImagePath();
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.title = imagePayload.getTitle();
                        mediaMessage.description = imagePayload.getDescription();
                        mediaMessage.mediaObject = imageObject;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else if (!TextUtils.isEmpty(imagePayload.getImageUrl())) {
                        // The URL branch uses loadImage with 1024 rather than the compressing
                        // loader, setting imageData once the bytes arrive.
                        ImageCompressor.loadImage(imagePayload.getImageUrl(), new ImageCompressor.BytesCallback() {
                            @Override
                            public void onResult(byte[] bytes) {
                                imageObject.imageData = bytes;
                                WXMediaMessage mediaMessage = new WXMediaMessage();
                                mediaMessage.title = imagePayload.getTitle();
                                mediaMessage.description = imagePayload.getDescription();
                                mediaMessage.mediaObject = imageObject;
                                req.message = mediaMessage;
                                WeChatHelper.getApi().sendReq(req);
                            }
                        }, 1024);
                    }
                } else if (clazz.equals(TextPayload.class)) {
                    TextPayload textPayload = (TextPayload) this.content;
                    WXTextObject textObject = new WXTextObject();
                    // Text goes both into the text object and into the message description; no
                    // title is set.
                    textObject.text = textPayload.getText();
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = textObject;
                    mediaMessage.description = textPayload.getText();
                    req.message = mediaMessage;
                    WeChatHelper.getApi().sendReq(req);
                }
            }
        }
    }

}
