/*
 * Keeps a single reference to the attached view, and a second attachView replaces the first. Async
 * callbacks must null-check getView().
 */
package mvp;

/**
 * Base of the screen presenters: the screen (activity, fragment or child holder) attaches itself
 * when it is built and detaches when it goes away; getView() is null in between.
 */
public abstract class PresenterBase<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
