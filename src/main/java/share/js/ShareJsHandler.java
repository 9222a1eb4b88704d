/*
 * Lets web content choose which share action the title bar offers. attach registers a bridge
 * plugin for module "share", method "setShareType". The page's type parameter selects an invite,
 * registration or case share; the matching method shows the share icon and installs a click
 * listener, and the call is answered at once. Invite and case shares fetch their text from the
 * server on each tap before opening the share dialog, while the registration share uses local
 * strings. detach drops both references, after which the show methods do nothing.
 */
package share.js;

import android.text.TextUtils;
import android.view.View;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.SimpleJsBridge;
import com.zenvotia.jsbirdge.sdk.interfaces.IPlugin;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.titlebar.SdTitlebar;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.model.ShareBean;
import com.fendetor.aixinchou.model.UserStatusBean;
import com.fendetor.aixinchou.share.ShareBottomDialog;

import app.activity.ActivityRegistry;
import app.ad.ServiceManager;
import app.share.ShareContent;
import app.ui.events.SafeClickListener;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;

import org.json.JSONObject;

public class ShareJsHandler {
    /**
     * Read by every show method below, and null after detach.
     */
    private SdTitlebar titlebar;
    private SimpleJsBridge jsBridge;

    public ShareJsHandler(SimpleJsBridge jsBridge, SdTitlebar titlebar) {
        this.jsBridge = jsBridge;
        this.titlebar = titlebar;
    }

    /**
     * Called only from attach; the plugin routes the page's calls to the three show methods.
     */
    private void registerSharePlugin() {
        jsBridge.registPlugin(new IPlugin() {
            @Override
            public void onHandle(ResponseHandle responseHandle) throws Exception {
                JSONObject jsonObj = responseHandle.getParamsJson();
                // optString returns an empty string when the key is absent, so a missing type ends
                // in the error reply below.
                String type = jsonObj.optString("type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "sdc_activity"://分享邀请
                            showInviteShare();
                            // Completion is reported as soon as the icon is set up, before the
                            // user taps it or any request runs.
                            responseHandle.doResponseComplete(null);
                            return;
                        case "sdc_tf"://分享注册
                            // A missing url becomes an empty string and is still used as the share
                            // link.
                            String url = jsonObj.optString("url");
                            showRegistShare(url);
                            responseHandle.doResponseComplete(null);
                            return;
                        case "sdc_chou"://分享筹款
                            // The case id is captured by the listener and sent with the request on
                            // every tap.
                            String caseId = jsonObj.optString("caseId");
                            showChouShare(caseId);
                            responseHandle.doResponseComplete(null);
                            return;
                        default:
                            break;
                    }
                }
                // Reached for an empty type and for any value other than the three handled above.
                responseHandle.doResponseError(null);
            }

            @Override
            public String onModule() {
                return "share";
            }

            @Override
            public String onMethod() {
                return "setShareType";
            }
        });
    }

    /**
     * Does nothing without a title bar; otherwise the listener requests the user status again each
     * time the icon is tapped.
     */
    private void showInviteShare() {
        if (titlebar != null) {
            titlebar.setShareIconVisiable(true);
            titlebar.setShareIconClickListener(new SafeClickListener() {
                @Override
                public void onNoDoubleClick(View arg0) {
                    ServiceManager.getCoreService().getUserStatus()
                            .compose(SchedulerTransformers.ioToMain())
                            .subscribe(new BaseObserver<BaseModel<UserStatusBean>>() {
                                @Override
                                public void onNextExt(BaseModel<UserStatusBean> t) {
                                    super.onNextExt(t);
                                    // A response without data opens no dialog.
                                    if (null != t.data) {
                                        String shareTitle = "";
                                        // User types 0, 1 and 2 each pick a title; any other value
                                        // leaves the title empty but still opens the share.
                                        switch (t.data.getUserType()) {
                                            case 0:
                                                shareTitle = AppContext.getString(R.string.sdchou_invite_vistor_title);
                                                break;
                                            case 1:
                                                shareTitle = AppContext.getString(R.string.sdchou_invite_raise_title);
                                                break;
                                            case 2:
                                                shareTitle = AppContext.getString(R.string.sdchou_invite_donate_title);
                                                break;
                                            default:
                                                break;
                                        }
                                        final String url = "https://www.fundraise.example/tf/wardmate/invite";
                                        final String content = AppContext.getString(R.string.sdchou_invite_des);
                                        String imgUrl = "https://store.fundraise.example/imgs/common/share-logo.gif";
                                        // Uses createBasic, unlike the other two shares, and
                                        // attaches the dialog to whatever context ActivityRegistry
                                        // reports as current when the response arrives.
                                        ShareBottomDialog.createBasic(ActivityRegistry.getInstance().getCurrentContext(), ShareContent.newBuilder().setTitle(shareTitle).setShareUrl(url).setDescription(content).setImageUrl(imgUrl).build()).show();
                                    }
                                }
                            });
                }
            });
        }
    }

    private void showChouShare(final String caseId) {
        if (titlebar != null) {
            titlebar.setShareIconVisiable(true);
            titlebar.setShareIconClickListener(new SafeClickListener() {
                @Override
                public void onNoDoubleClick(View arg0) {
                    ServiceManager.getCoreService().getShare(caseId)
                            .compose(SchedulerTransformers.ioToMain())
                            .subscribe(new BaseObserver<BaseModel<ShareBean>>() {
                                @Override
                                public void onNextExt(BaseModel<ShareBean> t) {
                                    super.onNextExt(t);
                                    // The case dialog opens only when data is present and its
                                    // title is non-empty; caseId is also passed along as the
                                    // content id.
                                    if (null != t.data && !TextUtils.isEmpty(t.data.getTitle())) {
                                        final ShareBean bean = t.data;
                                        ShareBottomDialog.create(ActivityRegistry.getInstance().getCurrentContext(), ShareContent.newBuilder().setShareUrl(bean.getTargetUrl()).setDescription(bean.getContent()).setTitle(bean.getTitle()).setContentId(caseId).setImageUrl(bean.getPicUrl()).build()).show();
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Unlike the other two shares, this makes no request: title, description and image are local
     * values, and only the url comes from the page.
     */
    private void showRegistShare(final String url) {
        if (titlebar != null) {
            titlebar.setShareIconVisiable(true);
            titlebar.setShareIconClickListener(new SafeClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    final String title = AppContext.getString(R.string.sdchou_regist_title);
                    final String content = AppContext.getString(R.string.sdchou_regist_desc);
                    final String imgUrl = "https://store.fundraise.example/imgs/common/share-logo.gif";

                    ShareBottomDialog.create(ActivityRegistry.getInstance().getCurrentContext(), ShareContent.newBuilder().setTitle(title).setShareUrl(url).setDescription(content).setImageUrl(imgUrl).build()).show();
                }
            });
        }
    }

    public void attach() {
        registerSharePlugin();
    }

    public void detach() {
        jsBridge = null;
        titlebar = null;
    }
}
