/*
 * Holds one compile-time int constant that code references by name.
 */
package app.dimen;

/**
 * dimen资源ID
 */
public final class Dimens {
    public static final int dimenId = 2131165618;
}
