/*
 * Shares a NewsContent payload to QQ through the Tencent SDK held by QqHelper. share() checks in
 * turn that the SDK instance exists, that QQ is installed and that a payload is present, and shows
 * a long toast for the first check that fails. Only a payload whose class is exactly NewsContent
 * is sent. Its fields go into a Bundle passed to shareToQQ, and the listener reports the outcome
 * by toast.
 */
package share;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.qq.QqHelper;
import net.rentarex.SharePayload;
import news.NewsContent;

public class QqShare extends ShareAction {

    public QqShare(SharePayload content) {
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
                    // equals on the Class means a subclass of NewsContent does not match, and any
                    // other payload leaves share() without a toast or a send.
                    if (clazz.equals(NewsContent.class)) {
                        NewsContent news = (NewsContent) this.content;
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        bundle.putString("title", news.getTitle());
                        bundle.putString("summary", news.getSummary());
                        bundle.putString("targetUrl", news.getTargetUrl());
                        bundle.putString("imageUrl", news.getImageUrl());
                        // The share is launched from the activity the news payload carries, not
                        // from ShareState.context, which is used only for toasts.
                        QqHelper.getTencent().shareToQQ(news.getActivity(), bundle, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                // Complete, error and cancel each clear the payload's listener
                                // before toasting; onWarning does neither.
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
