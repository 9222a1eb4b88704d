/*
 * Holder whose afterBind and getContentId both throw AbstractMethodError, so it supplies neither a
 * layout nor any view setup.
 */
package com.fendetor.aixinchou.home.viewholder;

import com.zenvotia.base.viewholder.BaseViewHolder2;

public class BDInfoHolder extends BaseViewHolder2 {

    @Override
    protected void afterBind() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getContentId() {
        throw new AbstractMethodError();
    }
}
