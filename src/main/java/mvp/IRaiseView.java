/*
 * Callbacks the raise form implements so RaisePresenter can report loading state, loaded data and
 * results; the presenter calls them only while the form is attached.
 */
package mvp;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseInfoBean;
import com.fendetor.aixinchou.model.RaiseResult;
import com.fendetor.aixinchou.model.RaiseRevealBean;
import com.fendetor.aixinchou.raiselist.RejectBean;

/**
 * View callbacks used by RaisePresenter (the raise form: amount, title, story, pictures).
 */
public interface IRaiseView extends BaseView {

    /**
     * True when a load or update starts, false once its request has finished.
     */
    void showLoading(boolean showed);

    void showRaiseInfo(RaiseInfoBean raiseInfoBean);

    /**
     * A raise saved on the server that has no basic info yet.
     */
    void showCacheDialog(RaiseCacheInfo cacheInfo);

    /**
     * No saved raise on the server: the form may take the local draft.
     */
    void onDraftLoaded();

    /**
     * Receives the whole response, not just its data, and only when data is present.
     */
    void onRaiseSuccess(BaseModel<RaiseResult> model);

    void showRevealInfo(RaiseRevealBean raiseRevealBean);

    void showRejectDialog(RejectBean rejectBean);
}
