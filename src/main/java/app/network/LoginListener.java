/*
 * Callback for a login flow's completion, failure codes and typed result.
 */
package app.network;

public interface LoginListener {

    void onComplete();

    void onFailure(String errNo, String errMsg);

    void onResult(boolean success, int type);
}
