package app.bridge;

import com.fendetor.aixinchou.R;

/**
 * View ids of the share dialog (SDShareDialog) and of its items (ShareAdapter).
 */
public final class BridgeResourceIdsPrimary {
    public static final int firstId = R.id.iv_share_icon;
    public static final int secondId = R.id.rv_share_list;
    public static final int thirdId = R.id.tv_share_cancel;
    public static final int fourthId = R.id.tv_share_title;

    private BridgeResourceIdsPrimary() {
    }
}
