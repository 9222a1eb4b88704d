/*
 * Lets a base screen ask any implementer for its presenter without knowing its type.
 */
package mvp;

/**
 * A screen or holder that builds its own presenter; the base activity and fragment attach it.
 */
public interface PresenterView {
    PresenterBase createPresenter();
}
