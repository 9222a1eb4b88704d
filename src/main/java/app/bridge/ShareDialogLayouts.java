/*
 * Layout resource ids for the share dialog and its item rows, in one place so the dialog code
 * refers to these constants.
 */
package app.bridge;

import com.fendetor.aixinchou.R;

/**
 * Layouts of the share dialog and of its items.
 */
public final class ShareDialogLayouts {
    public static final int dialogLayout = R.layout.dialog_sd_share;
    public static final int itemLayout = R.layout.item_sd_share;

    private ShareDialogLayouts() {
    }
}
