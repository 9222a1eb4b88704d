/*
 * Bottom sheet that shows share targets in a four-column grid. A factory builds the dialog and
 * stores its item list before any views exist. initViews then creates the adapter and applies the
 * stored list, so setItems works whether it runs before or after the views are built. Cancelling
 * the sheet posts a visibility event with visible set to true.
 */
package com.fendetor.aixinchou.share;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.adapter.BaseRecyclerAdapter;
import com.zenvotia.base.dialog.BaseBottomSheetDialog;
import com.zenvotia.base.widget.NestedGridLayoutManager;
import com.fendetor.aixinchou.R;

import shareitem.ShareQqItem;
import shareitem.ShareWeChatItem;

import app.event.VisibilityEvent;
import app.lifecycle.ActivityCallbacksAdapter;
import app.share.ShareContent;
import app.util3.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomDialog extends BaseBottomSheetDialog {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Private, so instances come only from create or createBasic, which fill in the item list.
     */
    private ShareBottomDialog(ActivityDelegate activityContext) {
        super(activityContext);
    }

    /**
     * Four items: two ShareWeChatItem and then two ShareQqItem, each pair with the boolean false
     * then true, and each item gets this dialog as its last argument.
     */
    public static ShareBottomDialog create(ActivityDelegate delegate, ShareContent shareInfo) {
        ShareBottomDialog dialog = new ShareBottomDialog(delegate);
        List<BaseAdapterItem> items = new ArrayList<>();
        items.add(new ShareWeChatItem(shareInfo, false, dialog));
        items.add(new ShareWeChatItem(shareInfo, true, dialog));
        items.add(new ShareQqItem(shareInfo, false, dialog));
        items.add(new ShareQqItem(shareInfo, true, dialog));
        dialog.setItems(items);
        return dialog;
    }

    /**
     * Same as create, but with only the two ShareWeChatItem entries.
     */
    public static ShareBottomDialog createBasic(ActivityDelegate delegate, ShareContent shareInfo) {
        ShareBottomDialog dialog = new ShareBottomDialog(delegate);
        List<BaseAdapterItem> items = new ArrayList<>();
        items.add(new ShareWeChatItem(shareInfo, false, dialog));
        items.add(new ShareWeChatItem(shareInfo, true, dialog));
        dialog.setItems(items);
        return dialog;
    }

    private BaseRecyclerAdapter<BaseAdapterItem> adapter;

    List<BaseAdapterItem> items;

    /**
     * adapter is null until initViews runs, so a call from a factory only records the list.
     */
    private ShareBottomDialog setItems(List<BaseAdapterItem> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items, true);
        }
        return this;
    }

    @Override
    protected void initViews() {
        mRvList.setLayoutManager(new NestedGridLayoutManager(AppContext.getContext(), 4));
        adapter = new BaseRecyclerAdapter<>(activityContext);
        mRvList.setAdapter(adapter);
        setItems(items);
        // Each time the host activity resumes, the loading indicator is hidden; the callback
        // returns false.
        activityContext.setCallback(new ActivityCallbacksAdapter() {
            @Override
            public boolean onActivityResumed(Activity activity) {
                activityContext.showLoading(false);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_share;
    }

    @Override
    public void cancel() {
        super.cancel();
        VisibilityEvent.post(new VisibilityEvent().setVisible(true));
    }
}
