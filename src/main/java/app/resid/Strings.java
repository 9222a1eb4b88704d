/*
 * Re-exports five string resource ids from the generated R class as int constants, so code in this
 * package names the shared error and list-holder texts without importing R itself.
 */
package app.resid;

import com.fendetor.aixinchou.R;

/**
 * Texts of the shared error handling and of the default list holders.
 */
public final class Strings {
    public static final int fallback_error = R.string.fallback_error;
    public static final int listEmpty = R.string.list_empty;
    public static final int listError = R.string.list_error;
    public static final int unknownError = R.string.unknown_error;
    public static final int emptyError = R.string.empty_error;

    private Strings() {
    }
}
