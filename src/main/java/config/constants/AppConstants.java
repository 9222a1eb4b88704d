/*
 * Holds four mutable static strings, each null until something assigns it.
 */
package config.constants;

public class AppConstants {
    public static String primaryValue;

    public static String secondaryValue;

    public static String tertiaryValue;

    public static String quaternaryValue;

}
