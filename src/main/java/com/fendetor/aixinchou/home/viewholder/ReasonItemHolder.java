package com.fendetor.aixinchou.home.viewholder;

import com.zenvotia.base.viewholder.BaseViewHolder2;

public class ReasonItemHolder extends BaseViewHolder2 {

    // This holder provides neither a layout nor a binding step.
    @Override
    protected int getContentId() {
        // Any attempt to inflate or bind this holder throws at once.
        throw new AbstractMethodError();
    }

    @Override
    protected void afterBind() {
        throw new AbstractMethodError();
    }
}
