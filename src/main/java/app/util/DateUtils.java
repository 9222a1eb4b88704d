/*
 * Turns a Date or an epoch-millisecond value into text using a SimpleDateFormat pattern, usually
 * one of the DateFormat patterns, in the China locale. The long overload wraps its value in a Date
 * and passes it to the Date overload.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with the patterns the screens use.
 */
public class DateUtils {

    public enum DateFormat {
        Y_M_d_CHINESE("yyyy年MM月dd日"),
        H_m("HH:mm");

        private final String pattern;

        DateFormat(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * A null date gives "".
     */
    public static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // Each call builds its own formatter, so no formatter instance is shared between threads.
        // The output uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @param millis milliseconds since the epoch
     */
    public static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }
}
