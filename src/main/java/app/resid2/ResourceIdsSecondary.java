package app.resid2;

import com.fendetor.aixinchou.R;

/**
 * Layout of the WeChat callback entry activity.
 */
public final class ResourceIdsSecondary {
    public static final int secondId = R.layout.activity_wx_entry;

    private ResourceIdsSecondary() {
    }
}
