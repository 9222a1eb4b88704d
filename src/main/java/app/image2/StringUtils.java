/*
 * Cuts a string down to at most maxlen characters, and returns null, empty or shorter input
 * unchanged.
 */
package app.image2;

import android.text.TextUtils;

public class StringUtils {

    public static String truncate(String value, int maxlen) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > maxlen) {
                    value = value.substring(0, Math.min(value.length(), maxlen));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
