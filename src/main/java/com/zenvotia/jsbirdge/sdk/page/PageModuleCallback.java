/*
 * Host callbacks for the page module: handling back, giving the title bar, and showing a share
 * menu.
 */
package com.zenvotia.jsbirdge.sdk.page;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;
import com.zenvotia.titlebar.SdTitlebar;

/**
 * Host side of the "page" module: the back press, the page's title bar and its share menu.
 */
public interface PageModuleCallback {

    /**
     * The only method here that does not declare MethodNotImplementationException, so every host
     * has to handle back itself.
     */
    void doBackPress();

    SdTitlebar getTitlebar() throws MethodNotImplementationException;

    void onShareMenu(ShareMenuInfo shareMenuInfo) throws MethodNotImplementationException;

    /**
     * Told when the title bar's share icon is clicked after H5 subscribed with onPageShare.
     */
    interface SdTitleClickListener {
        void clickRidgeShareIcon();
    }
}
