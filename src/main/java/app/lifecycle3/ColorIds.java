/*
 * Fixed integer ids for three color resources, kept as constants.
 */
package app.lifecycle3;

public final class ColorIds {
	public static final int primaryColor = 0x7f060028;
	public static final int accentColor = 0x7f060084;
	public static final int dividerColor = 0x7f060085;
}
