/*
 * Constants only; the private constructor stops anyone making an instance.
 */
package constant;

/**
 * Result codes the app's servers put in a response body's code field.
 */
public final class ResultCode {

    /**
     * The request succeeded; any other code is a business failure.
     */
    public static final int SUCCESS = 0;

    private ResultCode() {
    }
}
