/*
 * Adds presenter wiring to the view-caching fragment base. onCreate calls initArgs before any view
 * exists. onActivityCreated binds views on rootView, wires child presenters, creates the main and
 * extra presenters, and only then calls super, so initViews, initListeners and initData see bound
 * views and attached presenters. onDestroyView unbinds and detaches. onViewStateRestored recreates
 * the main presenter if it was cleared and wires any child whose view is unset.
 */
package com.zenvotia.common.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mvp.BasePresenter;
import mvp.PresenterBase;
import mvp.PresenterView;

public abstract class BaseFragment<P extends PresenterBase> extends BaseFragmentParent {

    protected P presenter;

    protected PresenterBase[] presenters;

    protected BasePresenter[] childPresenters;

    private Unbinder unbinder;

    public abstract P createPresenter();

    public PresenterBase[] getPresenters() {
        return null;

    }

    public BasePresenter[] getChildPresenters() {
        return null;
    }


    /**
     * 在界面未初始化前调用的初始化窗口
     */
    public void initArgs() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // rootView is null when getLayoutId returned 0, so binding and child wiring are skipped.
        if (rootView != null) {
            onPreBind();
            unbinder = ButterKnife.bind(this, rootView);

            childPresenters = getChildPresenters();
            if (childPresenters != null) {
                for (BasePresenter view : childPresenters) {
                    // Only children that are also PresenterView get a presenter. Unlike the
                    // activity base, the context is attached after createPresenter is called.
                    if (view instanceof PresenterView) {
                        PresenterBase presenter = view.createPresenter();
                        view.attachContext(getActivity());
                        if (presenter != null) {
                            view.setPresenter(presenter);
                            //noinspection unchecked
                            presenter.attachView(view);
                        }
                    }
                }
            }
        }
        this.presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        if ((presenters = getPresenters()) != null) {
            for (PresenterBase presenter : presenters) {
                if (presenter == null) {
                    continue;
                }
                //noinspection unchecked
                presenter.attachView(this);
            }
        }

        // super is called last so the parent's init sequence runs with presenters in place.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No layout (id 0) means nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (presenters != null) {
            for (PresenterBase presenter : presenters) {
                if (presenter == null) {
                    continue;
                }

                presenter.detachView();
            }
            presenters = null;
        }

        // Only a local copy is read; the field keeps its array, so onViewStateRestored reuses
        // these instances rather than calling getChildPresenters again.
        BasePresenter[] childPresenters = this.childPresenters;
        if (childPresenters != null) {
            for (BasePresenter childPresenter : childPresenters) {
                childPresenter.release();
            }
        }
    }

    public void onPreBind() {

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Fragments get this callback after onActivityCreated. On first creation the presenter
        // already exists and attachView is called on it a second time. After onDestroyView nulled
        // it, a new one is created.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }

        if (childPresenters == null) {
            childPresenters = getChildPresenters();
        }
        if (childPresenters != null) {
            for (BasePresenter view : childPresenters) {
                // Children whose view field is already set are left as they are.
                if (view instanceof PresenterView && view.view == null) {
                    PresenterBase presenter = view.createPresenter();
                    view.attachContext(getActivity());
                    if (presenter != null) {
                        view.setPresenter(presenter);
                        //noinspection unchecked
                        presenter.attachView(view);
                    }
                }
            }
        }
    }
}
