/*
 * Returns value.toString(), or an empty string when value is null.
 */
package app.util2;

public class StringUtils {
    public static String toSafeString(Object value) {
        if (value != null) {
            return value.toString();
        }
        return "";
    }
}
