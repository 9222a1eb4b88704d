/*
 * Base of a child part of a screen that owns its view and a presenter. The host passes in the
 * context, takes the presenter from createPresenter and attaches the two. createPresenter only
 * returns what setPresenter stored, so it is null until setPresenter has run.
 */
package mvp;

import android.content.Context;
import android.view.View;

/**
 * A child part of a screen (a holder with its own view) returned by getChildPresenters(). The
 * host activity or fragment hands it the context, asks it for its presenter and attaches the two;
 * release() undoes that when the host is destroyed.
 */
public abstract class BasePresenter {

    protected Context context;

    /**
     * The presenter set by the host; null until then and after release().
     */
    public PresenterBase view;

    public void attachContext(Context context) {
        this.context = context;
    }

    public PresenterBase createPresenter() {
        return getPresenter();
    }

    public void setPresenter(PresenterBase presenter) {
        this.view = presenter;
    }

    public PresenterBase getPresenter() {
        return view;
    }

    /**
     * Hook for a child that loads its data itself.
     */
    public void initData() {
    }

    public abstract View getView();

    @SuppressWarnings("unchecked")
    public void release() {
        if (view != null) {
            // The presenter is detached before the reference is dropped, so callbacks still in
            // flight find a null view and skip their update.
            view.detachView();
            view = null;
        }
        context = null;
    }
}
