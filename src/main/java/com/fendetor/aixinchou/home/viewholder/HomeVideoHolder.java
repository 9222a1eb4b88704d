/*
 * Both hooks throw AbstractMethodError, so binding this holder or asking for its layout id raises
 * that error.
 */
package com.fendetor.aixinchou.home.viewholder;

import com.zenvotia.base.viewholder.BaseViewHolder2;

public class HomeVideoHolder extends BaseViewHolder2 {
    @Override
    protected void afterBind() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getContentId() {
        throw new AbstractMethodError();
    }
}
