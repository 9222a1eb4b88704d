/*
 * One widening helper: the int becomes a long of the same value, sign kept, so -5 stays -5.
 */
package util;

/**
 * Number conversions of the media scanner.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The value as a long (e.g. a folder name's hash code as folder id). */
    public static long toLong(int value) {
        return value;
    }
}
