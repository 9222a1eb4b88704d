/*
 * Supplies the layout R.layout.sdchou_message_login to its base view holder and does nothing after
 * binding.
 */
package app.message;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class LoginMessageViewHolder extends BaseViewHolder2 {

    @Override
    protected int getContentId() {
        return R.layout.sdchou_message_login;
    }

    @Override
    protected void afterBind() {

    }

}
