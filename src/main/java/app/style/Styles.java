/*
 * Holds one compile-time int constant that code references by name.
 */
package app.style;

/**
 * style资源ID
 */
public final class Styles {
    public static final int styleId = 2131821269;
}
