/*
 * View ids that the share dialog and its adapter look up, kept together so both refer to the same
 * constants.
 */
package app.bridge;

import com.fendetor.aixinchou.R;

/**
 * View ids of the share dialog (SDShareDialog) and of its items (ShareAdapter).
 */
public final class ShareDialogViewIds {
    public static final int shareIcon = R.id.iv_share_icon;
    public static final int shareList = R.id.rv_share_list;
    public static final int shareCancel = R.id.tv_share_cancel;
    public static final int shareTitle = R.id.tv_share_title;

    private ShareDialogViewIds() {
    }
}
