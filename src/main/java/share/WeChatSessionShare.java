/*
 * Sends a WeChat message to a chat session through the API object held by WeChatHelper. share()
 * does nothing when there is no payload, and it toasts when WeChat is missing or its API check
 * fails. Otherwise it builds one SendMessageToWX.Req and picks a message body by the payload's
 * exact class: web page, mini program, image or text. Each body is wrapped in a WXMediaMessage and
 * sent with sendReq. When image bytes must first be loaded, the request is completed and sent
 * inside the ImageCompressor callback rather than directly.
 */
package share;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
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

public class WeChatSessionShare extends ShareAction {

    public WeChatSessionShare(SharePayload content) {
        super(content);
    }

    @Override
    public void share() {
        // A null payload returns without a toast, unlike the QQ shares, which report it.
        if (this.content != null) {
            if (!WeChatHelper.isWxInstalled()) {
                Toast.makeText(ShareState.context, "未安装微信", Toast.LENGTH_LONG).show();
            } else if (!WeChatHelper.isWxApiSupported()) {
                Toast.makeText(ShareState.context, "微信不支持会话分享", Toast.LENGTH_LONG).show();
            } else {
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is the current time in milliseconds as a decimal string, so two
                // requests built in the same millisecond get the same value.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // Branches compare the exact class, so subclasses of these payload types match
                // none of them and nothing is sent.
                Class<?> clazz = this.content.getClass();
                if (clazz.equals(WebPagePayload.class)) {
                    WebPagePayload webPagePayload = (WebPagePayload) this.content;
                    final WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = webPagePayload.getUrl();
                    final WXMediaMessage mediaMessage = new WXMediaMessage();
                    // Title is cut to 50 and description to 100 by StringUtils before sending.
                    mediaMessage.title = StringUtils.truncate(webPagePayload.getTitle(), 50);
                    mediaMessage.description = StringUtils.truncate(webPagePayload.getDescription(), 100);
                    byte[] thumbData = webPagePayload.getThumbData();
                    String thumbUrl = webPagePayload.getThumbUrl();
                    // Bytes already on the payload are used as the thumbnail directly. Only when
                    // they are null is thumbUrl loaded, and the request is then filled in and sent
                    // from the callback, which is why req, webpage and mediaMessage are final.
                    if (thumbData != null) {
                        mediaMessage.thumbData = webPagePayload.getThumbData();
                        mediaMessage.mediaObject = webpage;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else {
                        // The loader is given the argument 30 here; the mini-program branch passes
                        // 120 for its thumbnail.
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
                    MiniProgramPayload miniProgramPayload = (MiniProgramPayload) this.content;
                    final WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    // The four mini-program fields are copied as they are; only title and
                    // description are truncated, to 50 and 100 as in the web page branch.
                    miniProgram.webpageUrl = miniProgramPayload.getWebpageUrl();
                    miniProgram.miniprogramType = miniProgramPayload.getMiniProgramType();
                    miniProgram.userName = miniProgramPayload.getUserName();
                    miniProgram.path = miniProgramPayload.getPath();
                    final WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.title = StringUtils.truncate(miniProgramPayload.getTitle(), 50);
                    mediaMessage.description = StringUtils.truncate(miniProgramPayload.getDescription(), 100);
                    byte[] thumbData = miniProgramPayload.getThumbData();
                    String thumbUrl = miniProgramPayload.getThumbUrl();
                    // As with web pages, stored thumbnail bytes win; otherwise thumbUrl is loaded
                    // and the send happens in the callback.
                    if (thumbData != null) {
                        mediaMessage.thumbData = miniProgramPayload.getThumbData();
                        mediaMessage.mediaObject = miniProgram;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else {
                        ImageCompressor.loadImageCompressed(thumbUrl, new ImageCompressor.BytesCallback() {
                            @Override
                            public void onResult(byte[] bytes) {
                                mediaMessage.thumbData = bytes;
                                mediaMessage.mediaObject = miniProgram;
                                req.message = mediaMessage;
                                WeChatHelper.getApi().sendReq(req);
                            }
                        }, 120);
                    }
                } else if (clazz.equals(ImagePayload.class)) {
                    ImagePayload imagePayload = (ImagePayload) this.content;
                    final WXImageObject imageObject = new WXImageObject();
                    // An image is sent from the first source present: bytes, then a non-empty
                    // local path, then a non-empty URL. If all three are missing, share() ends
                    // without sending or toasting.
                    if (imagePayload.getImageData() != null) {
                        imageObject.imageData = imagePayload.getImageData();
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        // Title and description are copied without truncation here, unlike the web
                        // page and mini-program branches.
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
                        // A URL is fetched with loadImage rather than the compressing loader,
                        // given 1024, and the bytes become imageData in the callback; the title
                        // and description are read from the payload at that point.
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
                    // The text is used both as the message text and as its description.
                    textObject.text = textPayload.getText();
                    // No title is set for text; the message carries only the text object and the
                    // same string as its description.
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
