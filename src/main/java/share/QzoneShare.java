/*
 * Shares a NewsContent payload to Qzone through the Tencent SDK held by QqHelper. It runs the same
 * chain of checks as the QQ share: SDK instance, QQ installed, payload present, with each failure
 * ending in a long toast. A payload whose class is exactly NewsContent is packed into a Bundle and
 * passed to shareToQzone. Its listener clears the payload's listener and toasts the result.
 */
package share;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.qq.QqHelper;
import net.rentarex.SharePayload;
import news.NewsContent;

public class QzoneShare extends ShareAction {

    public QzoneShare(SharePayload content) {
        super(content);
    }

    @Override
    public void share() {
        if (QqHelper.getTencent() == null) {
            Toast.makeText(ShareState.context, "QQ未初始化", Toast.LENGTH_LONG).show();
        } else {
            if (!QqHelper.getTencent().isQQInstalled(ShareState.context)) {
                Toast.makeText(ShareState.context, "未安装QQ", Toast.LENGTH_LONG).show();
            } else {
                SharePayload payload = this.content;
                if (payload == null) {
                    Toast.makeText(ShareState.context, "分享数据错误", Toast.LENGTH_LONG).show();
                } else {
                    Class<?> clazz = payload.getClass();
                    // Only an exact NewsContent class match is sent; other payloads end share()
                    // silently.
                    if (clazz.equals(NewsContent.class)) {
                        NewsContent news = (NewsContent) this.content;
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        bundle.putString("title", news.getTitle());
                        bundle.putString("summary", news.getSummary());
                        bundle.putString("targetUrl", news.getTargetUrl());
                        // Qzone is given a list of images under imageUrl, so the list from
                        // getImageUrls() is used; when it is null the key is left out of the
                        // Bundle entirely rather than put as null.
                        if (news.getImageUrls() != null) {
                            bundle.putStringArrayList("imageUrl", news.getImageUrls());
                        }
                        // The share runs from the payload's own activity; onWarning is ignored and
                        // does not clear the listener.
                        QqHelper.getTencent().shareToQzone(news.getActivity(), bundle, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                news.setListener(null);
                                Toast.makeText(ShareState.context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(UiError uiError) {
                                news.setListener(null);
                                Toast.makeText(ShareState.context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                news.setListener(null);
                                Toast.makeText(ShareState.context, "分享取消", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onWarning(int i) {
                            }
                        });
                    }
                }
            }
        }
    }

}
