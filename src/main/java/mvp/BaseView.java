package mvp;

/**
 * Marker of the screen interfaces a PresenterBase drives (CheckView, DiagnoseView, ...).
 */
public interface BaseView {
}
