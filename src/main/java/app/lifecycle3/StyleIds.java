package app.lifecycle3;

/**
 * These fields are mutable and start at zero until something assigns them.
 */
public class StyleIds {
	public static int bodyStyle;
	public static int captionStyle;
	public static int buttonStyle;
	public static int titleStyle;
	// Theme of the full-screen loading dialog (LoadingDialogHolder).
	public static int dialogTheme = com.fendetor.aixinchou.R.style.LoadingDialogTheme;
}
