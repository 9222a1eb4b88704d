/*
 * Gives code that needs to change it access to a page's SdTitlebar.
 */
package com.zenvotia.jsbirdge.sdk.page;

import com.zenvotia.titlebar.SdTitlebar;

/**
 * A page that owns an SdTitlebar.
 */
public interface ISdTitlebar {
    SdTitlebar getTitlebar();
}
