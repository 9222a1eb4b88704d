package app.network;

/**
 * Result callback whose failure reports only a single event string.
 */
public interface ResultListener2 {
    void onResult(boolean success, int type);

    void onComplete();

    void onFailure(String event);
}
