/*
 * Looks up the holder's title and image views by id in a source view and assigns them to its
 * fields, then sets those fields back to null on unbind.
 */
package com.fendetor.aixinchou.guide.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class QuestionOptionHolder_ViewBinding implements Unbinder {
    private QuestionOptionHolder target;

    @UiThread
    public QuestionOptionHolder_ViewBinding(QuestionOptionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mImgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionOptionHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mImgIv = null;
    }
}
