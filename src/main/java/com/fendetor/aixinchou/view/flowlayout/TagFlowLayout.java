/*
 * setAdapter builds one child per adapter item and gives each a click handler that writes the
 * selection into the adapter. The adapter then calls refreshSelection on every layout attached to
 * it, this one included, which marks the matching child. The selection itself is stored only in
 * the adapter.
 */
package com.fendetor.aixinchou.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A {@link FlowLayout} of tags from a {@link FlowTagAdapter}: a tap selects the tag (the others are
 * unselected) and is reported to the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private FlowTagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public FlowTagAdapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(FlowTagAdapter adapter) {
        // Unregisters from the old adapter, so that adapter's later selections stop repainting
        // this layout.
        if (mAdapter != null) {
            mAdapter.detach(this);
        }
        mAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.attach(this);
        // Default tag margin of 5dp, truncated to whole pixels.
        int spacing = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // A tag with MarginLayoutParams keeps them untouched; a tag with other params gets
            // wrap-content params without margins; only a tag with no params at all gets the 5dp
            // margins.
            MarginLayoutParams lp = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tag.getLayoutParams()
                    : (MarginLayoutParams) generateDefaultLayoutParams();
            if (tag.getLayoutParams() == null) {
                lp.setMargins(spacing, spacing, spacing, spacing);
            }
            final int position = i;
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mAdapter at click time and selects before the listener runs, so the
                    // listener already sees the new position.
                    mAdapter.setSelectedPosition(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag, lp);
        }
        // Marks the adapter's current selection, which may have been set before this layout was
        // attached.
        refreshSelection();
    }

    void refreshSelection() {
        int selected = mAdapter == null ? -1 : mAdapter.getSelectedPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            // Sets both selected and checked, so selectors keyed on either state follow the
            // choice.
            tag.setSelected(i == selected);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(i == selected);
            }
        }
    }
}
