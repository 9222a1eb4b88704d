/*
 * Maps an integer status to an enum constant named "E" plus the number, with "F" appended for
 * negatives (404 gives E404, -2 gives E-2F), or null when none exists.
 */
package app.api3;

import app.network3.RetrySignal;

public enum ResponseCode {
    ;

    public RetrySignal handler;

    public static ResponseCode fromCode(int status) {
        try {
            if (status >= 0) {
                return ResponseCode.valueOf("E" + status);
            } else {
                return ResponseCode.valueOf("E" + status + "F");
            }
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
