/*
 * Exposes one layout resource id from R under its own constant name; the private constructor keeps
 * the class from being instantiated.
 */
package app.resid2;

import com.fendetor.aixinchou.R;

/**
 * Layout of the WeChat callback entry activity.
 */
public final class WxEntryLayouts {
    public static final int wxEntryLayout = R.layout.activity_wx_entry;

    private WxEntryLayouts() {
    }
}
