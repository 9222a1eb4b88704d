package app.bridge;

import com.fendetor.aixinchou.R;

/**
 * Layouts of the share dialog and of its items.
 */
public final class BridgeResourceIdsSecondary {
    public static final int firstId = R.layout.dialog_sd_share;
    public static final int secondId = R.layout.item_sd_share;

    private BridgeResourceIdsSecondary() {
    }
}
