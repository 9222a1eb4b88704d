/*
 * Full-width drop-down PopupWindow that lists media folders in a RecyclerView above a mask view.
 * Folder data lives in the FolderAdapter, and selection marks are recomputed from the ScanConfig's
 * selected items. showAsDropDown opens only when folders exist, then fades the mask in and
 * refreshes the marks. dismiss hides the mask at once, notifies the listener, and posts the real
 * dismissal to the mask view's queue, using a flag to ignore repeated calls. setFolders must run
 * before showing, because showAsDropDown returns early on an empty list.
 */
package ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

import resources.Ids;
import resources.Layouts;
import resources.Styles;

import adapter.FolderAdapter;

import java.util.List;

import config.ScanConfig;

import media.MediaFolder;
import media.MediaItem;

import app.callback2.IndexCallback;

import utils.DeviceUtils;
import app.util.ScreenInfo;

public class FolderPopup extends PopupWindow {
    private final Context context;
    private View contentView;
    private int maxHeight;
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    private PopupStateListener listener;
    private ScanConfig selector;
    /**
     * True between dismiss() and the posted super.dismiss(). It blocks re-entry and is also
     * cleared by showAsDropDown.
     */
    private boolean dismissing = false;

    public static FolderPopup create(Context context, ScanConfig selector) {
        return new FolderPopup(context, selector);
    }

    public FolderPopup(Context context, ScanConfig selector) {
        this.context = context;
        this.selector = selector;
        View view = LayoutInflater.from(context).inflate(Layouts.folderWindow, null);
        setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        setWidth(-1);
        setHeight(-2);
        setAnimationStyle(Styles.folderWindowAnimation);
        // Being focusable and outside-touchable lets the back key or a touch outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initViews();
    }

    private void initViews() {
        // Height cap for long lists, set to 60% of screen height; a 2000 px screen gives 1200 px.
        maxHeight = (int) (ScreenInfo.getInstance(context).getScreenHeight() * 0.6);
        recyclerView = getContentView().findViewById(Ids.folderList);
        contentView = getContentView().findViewById(Ids.maskView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));


        adapter = new FolderAdapter(selector);
        recyclerView.setAdapter(adapter);


        // Tapping the mask view closes the popup through the overridden dismiss.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View folderRoot = getContentView().findViewById(Ids.folderRoot);

        // The root closes the popup only when DeviceUtils allows it; otherwise taps on it do
        // nothing.
        folderRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.canDismissFromRoot()) {
                    dismiss();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFolders(List<MediaFolder> folders) {
        adapter.setFolders(folders);
        adapter.notifyDataSetChanged();

        // More than 8 folders caps the list at maxHeight so it scrolls; 8 or fewer wrap to
        // content. For example, 9 folders on a 2000 px screen give a 1200 px list.
        recyclerView.getLayoutParams().height = folders.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        if (dismissing) return;
        // Alpha drops to 0 immediately, and the listener hears onDismiss before the window
        // actually closes.
        contentView.setAlpha(0);
        if (listener != null) listener.onDismiss();
        dismissing = true;
        // super.dismiss runs from a posted Runnable, so dismissing stays true until then and a
        // second dismiss in between returns early.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                FolderPopup.super.dismiss();
                dismissing = false;
            }
        });

    }

    /**
     * Clears every folder's mark, then marks a folder selected if any selected item shares its
     * folder path, or if the folder's id is -1. The id check sits inside the loop over selected
     * items, so it only applies when at least one item is selected. With 0 selected items, every
     * folder, including id -1, ends up unselected.
     */
    public void refreshSelection() {
        List<MediaFolder> folders = adapter.getFolders();
        for (int i = 0; i < folders.size(); i++) {
            MediaFolder folder = folders.get(i);
            folder.setSelected(false);
            adapter.notifyItemChanged(i);
            for (int inner = 0; inner < selector.getSelectedCount(); inner++) {
                MediaItem media = selector.getSelectedItems().get(inner);
                if (TextUtils.equals(folder.getFolderPath(), media.getFolderPath())
                        || folder.getId() == -1) {
                    folder.setSelected(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public List<MediaFolder> getFolders() {
        return adapter.getFolders();
    }

    public int getImageCount() {
        // Returns the item count of the first folder, or 0 when there are no folders.
        return getFolderCount() > 0 ? getFolder(0).getItemCount() : 0;
    }

    public MediaFolder getFolder(int index) {
        // Returns null for an index at or past the end. A negative index still reaches List.get,
        // which throws IndexOutOfBoundsException.
        return (adapter.getFolders().size() > 0 && index < adapter.getFolders().size()) ? adapter.getFolders().get(index) : null;
    }

    public int getFolderCount() {
        return adapter.getFolders().size();
    }

    public void setOnItemClickListener(IndexCallback listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setStateListener(PopupStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Returns without showing, and without calling onShow, when there are no folders.
        if (getFolders() == null || getFolders().size() == 0) return;
        if (DeviceUtils.needsLocationDropDown()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // On these devices the popup is placed manually directly under the anchor at x 0 in
            // window coordinates. An anchor at top 120 with height 56 gives y 176.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        // Cleared here so that a dismiss called after showing is not ignored.
        dismissing = false;
        if (listener != null) listener.onShow();
        // Fades the mask to full opacity over 250 ms after a 250 ms delay, undoing the 0 alpha
        // that dismiss set.
        contentView.animate().alpha(1).setDuration(250).setStartDelay(250).start();
        refreshSelection();
    }

    public interface PopupStateListener {
        void onShow();

        void onDismiss();
    }
}
