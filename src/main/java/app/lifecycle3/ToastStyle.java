/*
 * Constant holder pairing a toast text appearance with the view ids that SdDialog looks up in its
 * item layout.
 */
package app.lifecycle3;

import com.fendetor.aixinchou.R;

/**
 * Toast text appearance, and the view ids of SdDialog's item layout (LayoutIds.itemLayout).
 */
public final class ToastStyle {
	/** Text appearance of a plain toast. */
	public static final int DEFAULT = android.R.style.TextAppearance_Small;

	/**
	 * Each id must exist in the dialog item layout, otherwise findViewById returns null for it.
	 */
	public static final int titleView = R.id.tv_dialog_title;
	public static final int messageView = R.id.tv_dialog_message;
	public static final int positiveButton = R.id.tv_dialog_positive;
	public static final int negativeButton = R.id.tv_dialog_negative;
	public static final int divider = R.id.v_dialog_divider;

	private ToastStyle() {
	}
}
