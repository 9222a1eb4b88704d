/*
 * Adapter item that shows one ActionItemInfo in a MessageWXHolder row. Binding copies the item's
 * description, title, creation time and image URL into the holder and registers this object as its
 * listener, so a content click passes the item to the ActionDispatcher singleton.
 */
package message.binder;

import app.push2.ActionDispatcher;
import app.push2.ActionItemInfo;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.messege.viewholder.MessageWXHolder;

public class WxMessageBinder extends BaseAdapterItem<MessageWXHolder>
        implements MessageWXHolder.ClickListener {

    private ActionItemInfo item;

    public WxMessageBinder(ActionItemInfo item) {
        super(MessageWXHolder.class);
        this.item = item;
    }


    @Override
    public void onContentClick() {
        ActionDispatcher.getInstance().dispatch(item);
    }

    @Override
    public void bindItemHolder(MessageWXHolder holder, int position, int itemCount) {
        holder.setContent(item.getDescription())
                .setTitle(item.getTitle())
                .setTime(item.getCreateTime())
                .setImageUrl(item.getImageUrl())
                .setListener(this);
    }
}
