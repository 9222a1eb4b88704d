/*
 * Binds a list of media folders to rows that are built in code, with no layout inflated.
 * setFolders stores its own copy of the list and calls no notify method, so the caller must notify
 * the adapter after each set. onBindViewHolder fills in each row's label, selection dot and cover.
 * A click reads the holder's position at tap time and looks up the folder from the adapter's
 * current list, so the listener gets the index and folder as they are now, not as they were at
 * bind time.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callback2.IndexCallback;
import app.image.AppImageLoader;
import config.ScanConfig;
import media.MediaFolder;

/**
 * Rows of the media folder list: cover, name with item count, and a dot when the folder holds a
 * selected item. A tap reports the row's index and folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    private final ScanConfig config;
    /**
     * Starts empty and is never null, so getItemCount works before setFolders is ever called.
     */
    private List<MediaFolder> folders = new ArrayList<>();
    private IndexCallback listener;

    public FolderAdapter(ScanConfig config) {
        this.config = config;
    }

    public void setFolders(List<MediaFolder> folders) {
        // A null list becomes an empty list. Any other list is copied shallowly, so the caller can
        // later change its own list without changing the rows, but the folder objects themselves
        // are shared.
        this.folders = folders == null ? new ArrayList<MediaFolder>() : new ArrayList<>(folders);
    }

    public List<MediaFolder> getFolders() {
        // Returns the adapter's own list, not a copy. Changes made through it reach the rows on
        // the next bind, but the caller still has to notify the adapter.
        return folders;
    }

    public void setOnItemClickListener(IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        final MediaFolder folder = folders.get(position);
        // For example, a folder named Camera with 42 items shows "Camera (42)".
        holder.name.setText(folder.getName() + " (" + folder.getItemCount() + ")");
        // INVISIBLE rather than GONE keeps the dot's 8dp slot in the row, so names line up whether
        // or not a folder is selected.
        holder.selected.setVisibility(folder.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // No thumbnail is requested when the folder has no first path.
        if (folder.getFirstPath() != null) {
            AppImageLoader.getInstance().loadThumbnail(holder.itemView.getContext(), folder.getFirstPath(), holder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row removed while a layout is pending gives NO_POSITION, and the click is then
                // ignored instead of indexing the list with -1.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onIndexChanged(index, folders.get(index));
                }
            }
        });
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final View selected;

        FolderHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels. At density 2.0 the cover is 112px square and the padding is
            // 24px.
            int size = (int) (56 * density);
            int padding = (int) (12 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The vertical padding is half the horizontal padding: 12dp on the sides and 6dp at
            // the top and bottom.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding(padding, 0, padding, 0);
            // A zero width with weight 1 lets the name take all the space between the cover and
            // the dot, so a long name never pushes the dot out of the row.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            selected = new View(context);
            selected.setBackgroundColor(Color.parseColor("#FFC72C"));
            row.addView(selected, new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density)));
        }
    }
}
