/*
 * Host callbacks that the share module calls with parsed share info for an immediate share, or
 * with menu info for the share panel.
 */
package com.zenvotia.jsbirdge.sdk.share;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareInfo;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;

/**
 * Host side of the "share" module.
 */
public interface ShareModuleCallback {

    void onDoShare(ShareInfo shareInfo) throws MethodNotImplementationException;

    void onShareMenu(ShareMenuInfo shareMenuInfo) throws MethodNotImplementationException;
}
