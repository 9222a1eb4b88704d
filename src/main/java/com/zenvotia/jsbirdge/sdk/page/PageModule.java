/*
 * Registers the "page" module's H5 methods, which drive the SdTitlebar (title, share icon, back
 * and close interception) and page show/hide notifications. One-shot calls such as setPageTitle or
 * goBack answer immediately with doResponseComplete. By contrast, onPageShare, onPageBack,
 * onPageClose, onPageShow and onPageHide keep their ResponseHandle and answer with doResponse each
 * time the matching click or lifecycle event occurs. offPageBack, offPageClose, offPageShow and
 * offPageHide remove those hooks. Shared state lives in mBackResponseHandle, mSdTitleClickListener
 * and the two lifecycle-listener fields, and the host routes back presses in through
 * onBackPressed.
 */
package com.zenvotia.jsbirdge.sdk.page;

import android.view.View;

import com.google.gson.Gson;
import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;
import com.zenvotia.jsbirdge.sdk.SimpleJsBridge;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;
import com.zenvotia.jsbirdge.sdk.utils.PageLifeCycle;
import com.zenvotia.titlebar.SdTitlebar;

import java.util.HashMap;
import java.util.Map;

public abstract class PageModule extends CommonModule<SimpleJsBridge> implements PageModuleCallback {

    Gson mGson = new Gson();

    /**
     * All handlers are registered during construction, but each one looks up the title bar only
     * when H5 invokes it, so a title bar attached later is still used.
     */
    public PageModule(SimpleJsBridge simpleJsBridge) {
        super(simpleJsBridge);
        registSetPageTitle();
        registShowPageShare();
        registHidePageShare();
        registOnPageBack();
        registOffPageBack();
        registOnPageShare();

        registOnPageClose();
        regitstOffPageClose();

        regitstOnPageShow();
        regitstOffPageShow();
        regitstOnPageHide();
        regitstOffPageHide();

        regitstGoBack();

    }
    public void registOnPageShare(){
        mJsBridge.receiveMessageFromH5(getModule(), "onPageShare", new ExcutorCallback() {
            @Override
            public void excutorCallback(final ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // No response is sent here. Both hooks answer through the same handle on every
                // later share click. Setting mSdTitleClickListener also makes the showPageShare
                // click handler forward to H5 instead of calling onShareMenu. Without a title bar
                // nothing is hooked and H5 gets no reply.
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    mSdTitleClickListener = new SdTitleClickListener() {
                        @Override
                        public void clickRidgeShareIcon() {
                            jsBridgeHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
                        }
                    };
                    sdTitlebar.setInterceptShareIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jsBridgeHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
                        }
                    });

                }
            }
        });
    }

    public void registSetPageTitle(){
        mJsBridge.receiveMessageFromH5(getModule(), "setPageTitle", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    // The data must be a Map. Its "title" value is passed through unchanged, so a
                    // missing key passes null. The call completes even when there is no title bar.
                    sdTitlebar.setTitle((String)((Map)(jsBridgeHandle.getJsBridgeParams()).getData()).get("title"));
                }

                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }

    /**
     * Holds the handle from the most recent onPageBack. onBackPressed answers through it only when
     * the title bar has no back intercept listener, and offPageBack clears it.
     */
    ResponseHandle mBackResponseHandle;
    public void registOnPageBack(){
        mJsBridge.receiveMessageFromH5(getModule(), "onPageBack", new ExcutorCallback() {
            @Override
            public void excutorCallback(final ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // The handle is stored before the title-bar check, so pages without a title bar
                // still report back presses to H5 through onBackPressed. No completion is sent;
                // the handle instead answers once per back press.
                mBackResponseHandle = jsBridgeHandle;
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    sdTitlebar.setInterceptBackIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jsBridgeHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
                        }
                    });
                }
            }
        });
    }

    public void registOffPageBack(){
        mJsBridge.receiveMessageFromH5(getModule(), "offPageBack", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // Clearing the handle first stops onBackPressed from reporting even when there is
                // no title bar. The completion, however, is sent only inside the title-bar branch.
                mBackResponseHandle = null;
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    sdTitlebar.removeInterceptBackIconClickListener();
                    jsBridgeHandle.doResponseComplete(null);
                }
            }
        });
    }

    /**
     * Assigned only by onPageShare. While it is non-null, share clicks installed by showPageShare
     * go to H5 rather than to onShareMenu.
     */
    SdTitleClickListener mSdTitleClickListener;
    public void registShowPageShare(){
        mJsBridge.receiveMessageFromH5(getModule(), "showPageShare", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // 显示分享按钮
                final ShareMenuInfo shareMenuInfo = ShareMenuInfo.parser(jsBridgeHandle.getParamsJson());
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    sdTitlebar.setShareIconVisiable(true);
                    sdTitlebar.setShareIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(null != mSdTitleClickListener){
                                mSdTitleClickListener.clickRidgeShareIcon();
                            }else {
                                // If onShareMenu is not implemented, the exception is printed and
                                // the click has no further effect.
                                try {
                                    onShareMenu(shareMenuInfo);
                                } catch (MethodNotImplementationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }



    public void registHidePageShare(){
        mJsBridge.receiveMessageFromH5(getModule(), "hidePageShare", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // 隐藏分享按钮
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    sdTitlebar.setShareIconVisiable(false);
                }

                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }

    private void registOnPageClose(){
        mJsBridge.receiveMessageFromH5(getModule(), "onPageClose", new ExcutorCallback() {
            @Override
            public void excutorCallback(final ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    // Works like onPageBack: there is no immediate completion, and each close-icon
                    // click answers H5 through this handle until offPageClose removes the
                    // listener. Without a title bar nothing is hooked and no reply is sent.
                    sdTitlebar.setInterceptCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jsBridgeHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
                        }
                    });
                }
            }
        });
    }



    private void regitstOffPageClose(){
        mJsBridge.receiveMessageFromH5(getModule(), "offPageClose", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                SdTitlebar sdTitlebar = getTitlebar();
                if(null != sdTitlebar){
                    sdTitlebar.removeInterceptCloseIconClickListener();
                }

                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }


    private void regitstGoBack(){
        mJsBridge.receiveMessageFromH5(getModule(), "goBack", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // doBackPress runs before the completion, so H5 is answered only after the back
                // action has been triggered.
                doBackPress();
                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }

    private void regitstOnPageShow(){
        mJsBridge.receiveMessageFromH5(getModule(), "onPageShow", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // 设置监听
                if(null == mPageShowListener){
                    // A single listener instance is reused. A repeated onPageShow retargets it to
                    // the newest handle and passes the same object to addPageShowListener again.
                    // Events are reported with doResponse, and the registering call itself
                    // receives no completion.
                    mPageShowListener = new PageShowListener();
                }
                mJsBridge.getPageLifeCycle().addPageShowListener(mPageShowListener.setResponseHandle(jsBridgeHandle));
            }
        });
    }

    private void regitstOffPageShow(){
        mJsBridge.receiveMessageFromH5(getModule(), "offPageShow", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // Removes the current instance and clears the field, so the next onPageShow
                // creates a fresh listener. The completion is sent in every case.
                mJsBridge.getPageLifeCycle().removePageShowListener(mPageShowListener);
                mPageShowListener = null;
                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }

    PageShowListener mPageShowListener;
    /**
     * Declared static so it holds no reference to the module. setResponseHandle returns this so it
     * can be chained into addPageShowListener, and it must be called before any show event because
     * onPageShowListener uses the handle directly.
     */
    private static class PageShowListener implements PageLifeCycle.OnPageShowListener{
        private ResponseHandle mResponseHandle;

        @Override
        public void onPageShowListener() {
            mResponseHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
        }

        public PageShowListener setResponseHandle(ResponseHandle responseHandle) {
            this.mResponseHandle = responseHandle;
            return this;
        }
    }

    private void regitstOnPageHide(){
        mJsBridge.receiveMessageFromH5(getModule(), "onPageHide", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // 设置监听
                if(null == mPageHideListener){
                    // Same reuse pattern as onPageShow, applied to the hide-listener list of the
                    // page lifecycle.
                    mPageHideListener = new PageHideListener();
                }
                mJsBridge.getPageLifeCycle().addPageHideListener(mPageHideListener.setResponseHandle(jsBridgeHandle));
            }
        });
    }

    private void regitstOffPageHide(){
        mJsBridge.receiveMessageFromH5(getModule(), "offPageHide", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                mJsBridge.getPageLifeCycle().removePageHideListener(mPageHideListener);
                // Clearing the field means the next onPageHide builds a new listener instance.
                mPageHideListener = null;
                jsBridgeHandle.doResponseComplete(null);
            }
        });
    }

    PageHideListener mPageHideListener;
    /**
     * Mirrors PageShowListener for hide events; the handle must be set before the first hide
     * event.
     */
    private static class PageHideListener implements PageLifeCycle.OnPageHideListener{
        private ResponseHandle mResponseHandle;

        @Override
        public void onPageHideListener() {
            mResponseHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
        }

        public PageHideListener setResponseHandle(ResponseHandle responseHandle) {
            this.mResponseHandle = responseHandle;
            return this;
        }
    }

    @Override
    public String getModule() {
        return "page";
    }

    /**
     * Returns true when the back press was handed to H5; false means nothing consumed it. The
     * title bar's back intercept listener is tried first and invoked with the back icon view, as
     * if that icon had been clicked. The stored handle is used only when no such listener exists,
     * for example on a page without a title bar after onPageBack. Any exception is printed and the
     * method reports false.
     */
    public boolean onBackPressed(){
        try {
            SdTitlebar sdTitlebar = getTitlebar();
            if(null != sdTitlebar){
                View.OnClickListener clickListener = sdTitlebar.getInterceptBackIconClickListener();
                if(null != clickListener){
                    clickListener.onClick(sdTitlebar.getIvBack());
                    return true;
                }
            }
            if(null != mBackResponseHandle){
                mBackResponseHandle.doResponse("0", "success", "1", new HashMap<String, Object>());
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
