/*
 * Adapter item that shows one ActionItemInfo in an image-and-text message row. Binding copies the
 * item's description, creation time and image URL into the holder and registers this object as the
 * click listener, so tapping the content hands the same item to the ActionDispatcher singleton.
 */
package message.binder;

import app.push2.ActionDispatcher;
import app.push2.ActionItemInfo;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.messege.viewholder.MessageImgTextHolder;

public class ImageTextMessageBinder extends BaseAdapterItem<MessageImgTextHolder>
        implements MessageImgTextHolder.ClickListener {
    private ActionItemInfo item;

    public ImageTextMessageBinder(ActionItemInfo item) {
        super(MessageImgTextHolder.class);
        this.item = item;
    }

    @Override
    public void onContentClick() {
        ActionDispatcher.getInstance().dispatch(item);
    }

    @Override
    public void bindItemHolder(MessageImgTextHolder holder, int position, int itemCount) {
        holder.setContent(item.getDescription())
                .setTime(item.getCreateTime())
                .setImageUrl(item.getImageUrl())
                .setListener(this);

    }
}
