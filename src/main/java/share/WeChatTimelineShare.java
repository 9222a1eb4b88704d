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
import net.rentarex.ChannelRequest;
import net.rentarex.FileRequest;
import net.rentarex.ImageUploadRequest;
import net.rentarex.RequestPayload;
import net.rentarex.SignedRequest;

public class WeChatTimelineShare extends ShareAction {

    public WeChatTimelineShare(RequestPayload content) {
        super(content);
    }

    @Override
    public void share() {
        if (this.content != null) {
            if (!WeChatHelper.isWxInstalled()) {
                Toast.makeText(ShareState.context, "未安装微信", Toast.LENGTH_LONG).show();
            } else if (!WeChatHelper.isWxApiSupported()) {
                // Same toast text as the session share, also shown here for timeline.
                Toast.makeText(ShareState.context, "微信不支持会话分享", Toast.LENGTH_LONG).show();
            } else {
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                // Timeline scene; otherwise the same message building as the session share.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                Class<?> clazz = this.content.getClass();
                // Exact class match; unlisted payload types send nothing.
                if (clazz.equals(FileRequest.class)) {
                    FileRequest fileRequest = (FileRequest) this.content;
                    final WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = fileRequest.getRemark();
                    final WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.title = StringUtils.truncate(fileRequest.getTitle(), 50);
                    mediaMessage.description = StringUtils.truncate(fileRequest.getDescription(), 100);
                    byte[] thumbData = fileRequest.getContent();
                    String thumbUrl = fileRequest.getFileId();
                    // Inline thumbnail bytes take precedence; otherwise sending waits for the 30
                    // load callback.
                    if (thumbData != null) {
                        mediaMessage.thumbData = fileRequest.getContent();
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
                } else if (clazz.equals(SignedRequest.class)) {
                    // 朋友圈不分享小程序内容
                } else if (clazz.equals(ImageUploadRequest.class)) {
                    ImageUploadRequest uploadRequest = (ImageUploadRequest) this.content;
                    final WXImageObject imageObject = new WXImageObject();
                    // Same order as the session share: bytes, then file path, then URL loaded with
                    // 1024; all empty sends nothing.
                    if (uploadRequest.getImage() != null) {
                        imageObject.imageData = uploadRequest.getImage();
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.title = uploadRequest.getTitle();
                        mediaMessage.description = uploadRequest.getDescription();
                        mediaMessage.mediaObject = imageObject;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else if (!TextUtils.isEmpty(uploadRequest.getFileName())) {
                        imageObject.imagePath = uploadRequest.getFileName();
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.title = uploadRequest.getTitle();
                        mediaMessage.description = uploadRequest.getDescription();
                        mediaMessage.mediaObject = imageObject;
                        req.message = mediaMessage;
                        WeChatHelper.getApi().sendReq(req);
                    } else if (!TextUtils.isEmpty(uploadRequest.getMimeType())) {
                        ImageCompressor.loadImage(uploadRequest.getMimeType(), new ImageCompressor.BytesCallback() {
                            @Override
                            public void onResult(byte[] bytes) {
                                imageObject.imageData = bytes;
                                WXMediaMessage mediaMessage = new WXMediaMessage();
                                mediaMessage.title = uploadRequest.getTitle();
                                mediaMessage.description = uploadRequest.getDescription();
                                mediaMessage.mediaObject = imageObject;
                                req.message = mediaMessage;
                                WeChatHelper.getApi().sendReq(req);
                            }
                        }, 1024);
                    }
                } else if (clazz.equals(ChannelRequest.class)) {
                    ChannelRequest channelRequest = (ChannelRequest) this.content;
                    WXTextObject textObject = new WXTextObject();
                    textObject.text = channelRequest.getChannel();
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = textObject;
                    mediaMessage.description = channelRequest.getChannel();
                    req.message = mediaMessage;
                    WeChatHelper.getApi().sendReq(req);
                }
            }
        }
    }

}
