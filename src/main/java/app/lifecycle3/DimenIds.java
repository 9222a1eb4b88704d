/*
 * Fixed integer ids for two dimension resources, kept as constants.
 */
package app.lifecycle3;

public final class DimenIds {
	public static final int marginDimen = 0x7f1200f3;
	public static final int paddingDimen = 0x7f120107;
}
