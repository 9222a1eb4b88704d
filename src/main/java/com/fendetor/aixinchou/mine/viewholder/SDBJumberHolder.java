/*
 * Holder subclass whose two required hooks both throw AbstractMethodError, so calling either one
 * fails immediately.
 */
package com.fendetor.aixinchou.mine.viewholder;

import com.zenvotia.base.viewholder.BaseViewHolder2;

public class SDBJumberHolder extends BaseViewHolder2 {

    // Not supported by this holder
    @Override
    protected void afterBind() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getContentId() {
        throw new AbstractMethodError();
    }
}
