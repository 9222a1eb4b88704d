/*
 * Adapter item that shows one ActionItemInfo in a text message row. Binding fills the holder with
 * the item's description, title and creation time and sets this object as its listener, so a
 * content click passes that item to the ActionDispatcher singleton.
 */
package message.binder;

import app.push2.ActionDispatcher;
import app.push2.ActionItemInfo;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.messege.viewholder.MessageTextHolder;

public class TextCardMessageBinder extends BaseAdapterItem<MessageTextHolder>
        implements MessageTextHolder.ClickListener {

    private ActionItemInfo item;

    public TextCardMessageBinder(ActionItemInfo item) {
        super(MessageTextHolder.class);
        this.item = item;
    }

    @Override
    public void onContentClick() {
        ActionDispatcher.getInstance().dispatch(item);
    }

    @Override
    public void bindItemHolder(MessageTextHolder holder, int position, int itemCount) {
        holder.setContent(item.getDescription()).
                setTitle(item.getTitle()).
                setTime(item.getCreateTime()).setListener(this);

    }

}
