/*
 * Fixed integer id for the app name string resource, kept as a constant.
 */
package app.lifecycle3;

public final class StringIds {
	public static final int appNameString = 0x7f11007c;
}
