/*
 * Tag views come from getView, and the selection index lives here. Each TagFlowLayout given this
 * adapter registers through attach, so setSelectedPosition can repaint every one of them.
 */
package com.fendetor.aixinchou.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives the tags of a {@link TagFlowLayout} and holds which one is selected (one at a time, like a
 * radio group). One adapter may back several layouts; they all show its selection.
 */
public abstract class FlowTagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * -1 means nothing is selected; any index that matches no tag leaves every tag unselected.
     */
    private int mSelectedPosition = -1;
    private final List<TagFlowLayout> mLayouts = new ArrayList<>();

    public FlowTagAdapter(List<T> datas) {
        // A given list is kept as is, not copied; the array constructor copies the array into a
        // new list.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public FlowTagAdapter(T[] datas) {
        this(datas == null ? null : new ArrayList<T>(Arrays.asList(datas)));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        for (TagFlowLayout layout : mLayouts) {
            layout.refreshSelection();
        }
    }

    void attach(TagFlowLayout layout) {
        // Duplicates are skipped so each layout is refreshed once per change; a layout stays
        // registered until setAdapter gives it another adapter.
        if (!mLayouts.contains(layout)) {
            mLayouts.add(layout);
        }
    }

    void detach(TagFlowLayout layout) {
        mLayouts.remove(layout);
    }
}
