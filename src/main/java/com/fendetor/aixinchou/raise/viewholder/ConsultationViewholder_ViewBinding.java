/*
 * Butter Knife binding for the consultation holder. The constructor looks up six views by id in
 * the source view and stores them in the holder's fields. unbind clears those fields and can run
 * only once.
 */
package com.fendetor.aixinchou.raise.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.fendetor.aixinchou.R;

public class ConsultationViewholder_ViewBinding implements Unbinder {
    private ConsultationViewholder target;

    public ConsultationViewholder_ViewBinding(ConsultationViewholder target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the quoted text names the field
        // in that error.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", MarqueeView.class);
        target.llConsultation = Utils.findRequiredViewAsType(source, R.id.ll_consultation, "field 'llConsultation'", LinearLayout.class);
        target.flConsultationWrapper = Utils.findRequiredViewAsType(source, R.id.fl_consultation_wrapper, "field 'flConsultationWrapper'", FrameLayout.class);
        target.ivConsultationIcon = Utils.findRequiredViewAsType(source, R.id.iv_consultation_icon, "field 'ivConsultationIcon'", ImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ConsultationViewholder target = this.target;
        // A second unbind throws instead of doing nothing, because the target is cleared on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.simpleMarqueeView = null;
        target.llConsultation = null;
        target.flConsultationWrapper = null;
        target.ivConsultationIcon = null;
        target.mRootView = null;
    }
}
