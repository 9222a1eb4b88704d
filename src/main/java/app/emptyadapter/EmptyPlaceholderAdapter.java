/*
 * List item that binds an EmptyViewHolder and passes it the top and bottom sizes given to
 * setOffsets(); until that is called, both stay -1.
 */
package app.emptyadapter;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.fendetor.aixinchou.common.viewholder.EmptyViewHolder;

public class EmptyPlaceholderAdapter extends BaseAdapterItem<EmptyViewHolder> {

    private int offsetTop = -1;
    private int offsetBottom = -1;

    public EmptyPlaceholderAdapter() {
        super(EmptyViewHolder.class);
    }

    @Override
    public void bindItemHolder(EmptyViewHolder holder, int i, int i1) {
        holder.setEmptySize(offsetTop, offsetBottom);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public EmptyPlaceholderAdapter setOffsets(int offsetTop, int offsetBottom) {
        this.offsetTop = offsetTop;
        this.offsetBottom = offsetBottom;
        return this;
    }

}
