/*
 * Runs as an Activity styled as a share sheet. It reads a list of ShareRecord items and a share id
 * from the launching Intent, shows them in a single row that scrolls sideways, and closes on
 * cancel. Tapping an item runs its ShareAction and closes the dialog. For the two WeChat action
 * types it also reports the platform and content to the ShareCallback that SdkBridgeImpl holds
 * under the share id. onDestroy removes both the service and the handler for that id from the
 * bridge.
 */
package com.zenvotia.sdshare.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ShareDialogViewIds;
import app.bridge.ShareDialogLayouts;
import app.bridge.SdkBridgeImpl;
import app.model2.ShareRecord;
import app.share4.ShareCallback;

import net.rentarex.SharePayload;

import share.ShareAction;
import share.ShareState;
import share.WeChatSessionShare;
import share.WeChatTimelineShare;

import java.util.ArrayList;

public class SDShareDialog extends Activity {

    ArrayList<ShareRecord> shareItems;
    Intent intent = new Intent(ShareState.context, SDShareDialog.class);
    ShareAdapter adapter;
    RecyclerView shareList;
    TextView cancelButton;
    TextView titleView;
    String shareId;

    /**
     * Reads two extras: share_data, a serializable ArrayList of ShareRecord, and share_id, the key
     * used with SdkBridgeImpl.
     */
    private void initViews() {
        if (!getIntent().hasExtra("share_data"))
            finish();
        shareItems = (ArrayList<ShareRecord>) getIntent().getSerializableExtra("share_data");
        shareId = getIntent().getStringExtra("share_id");
        shareList = findViewById(ShareDialogViewIds.shareList);
        cancelButton = findViewById(ShareDialogViewIds.shareCancel);
        titleView = findViewById(ShareDialogViewIds.shareTitle);
        titleView.setText("分享到");
        cancelButton.setText("取消");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // One span with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SDShareDialog.this, 1, GridLayoutManager.HORIZONTAL, false);

        // This is 10dp in pixels. At density 3.0 it is 30 px, which gives 30 px side padding and
        // 60 px top and bottom padding. With the decoration's 30 px on each side of every item,
        // neighbouring items end up 60 px apart.
        int decoration = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        shareList.setPadding(decoration, decoration * 2, decoration, decoration * 2);
        // With clipping off, items scroll through the padding area instead of being cut at its
        // edge.
        shareList.setClipToPadding(false);
        shareList.setLayoutManager(gridLayoutManager);
        shareList.addItemDecoration(new SpaceItemDecoration(decoration));
        adapter = new ShareAdapter(this);
        shareList.setAdapter(adapter);
        adapter.setItems(shareItems).setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareRecord item) {
                ShareAction<SharePayload> shareAction = item.getItems();
                if (shareAction != null)
                    shareAction.share();
                closeDialog();
                if (shareAction != null) {
                    // The callback is fetched after the share has started and the dialog is
                    // closing. Only the timeline and session action classes map to a platform,
                    // matched by simple class name, so any other action type reports nothing.
                    ShareCallback service = SdkBridgeImpl.getInstance().removeService(shareId);
                    if (shareAction.getClass().getSimpleName().equals(WeChatTimelineShare.class.getSimpleName())) {
                        if (service != null)
                            service.share(ShareCallback.SharePlatform.wxCircle, shareAction.getContent());
                    } else if (shareAction.getClass().getSimpleName().equals(WeChatSessionShare.class.getSimpleName())) {
                        if (service != null)
                            service.share(ShareCallback.SharePlatform.wxChart, shareAction.getContent());
                    }
                }

            }
        });

    }

    /**
     * Zero enter and exit animations after finish make the dialog vanish with no transition.
     */
    public void closeDialog() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags let the content lay out under the status bar. requestWindowFeature below
        // must come before setContentView, as Android requires.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ShareDialogLayouts.dialogLayout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // This clean-up keyed by shareId runs however the dialog ended: by cancel, by an item tap,
        // or by the system.
        SdkBridgeImpl bridge = SdkBridgeImpl.getInstance();
        bridge.removeService(shareId);
        bridge.removeHandler(shareId);
        super.onDestroy();
    }

    /**
     * Adds equal horizontal space on both sides of each item and none vertically, to suit the
     * single horizontal row.
     */
    static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }

}
