/*
 * Adapter item that renders one ActionItemInfo in a text message row. Binding sets the holder's
 * content, title and time from the item and makes this object its listener, so clicking the
 * content dispatches the same item through the ActionDispatcher singleton.
 */
package message.binder;

import app.push2.ActionDispatcher;
import app.push2.ActionItemInfo;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.messege.viewholder.MessageTextHolder;

public class TextLinkMessageBinder extends BaseAdapterItem<MessageTextHolder>
        implements MessageTextHolder.ClickListener {

    private ActionItemInfo item;

    public TextLinkMessageBinder(ActionItemInfo item) {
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
