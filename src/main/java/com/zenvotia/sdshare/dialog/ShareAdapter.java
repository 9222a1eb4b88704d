/*
 * Backs the share row with a RecyclerView adapter. setItems stores the list and refreshes, and
 * setOnItemClickListener stores the callback; both return the adapter so the calls can be chained.
 * Each bound row shows the record's icon and title and passes that record to the listener when
 * tapped.
 */
package com.zenvotia.sdshare.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ShareDialogViewIds;
import app.bridge.ShareDialogLayouts;
import app.model2.ShareRecord;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private Context context;
    private List<ShareRecord> items;
    private OnItemClickListener itemClickListener;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The record is captured at each bind, so a recycled row reports the item it currently
        // shows. getType is used directly as a drawable resource id.
        final ShareRecord data = items.get(position);
        holder.icon.setImageResource(data.getType());
        holder.label.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so rows bound before it was set still
                // report once it is set.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(ShareDialogLayouts.itemLayout, parent, false));
    }


    public ShareAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show only after another
     * notify.
     */
    public ShareAdapter setItems(List<ShareRecord> items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is called, counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShareRecord item);
    }

    /**
     * Looks up the icon and label once per created view, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public ViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ShareDialogViewIds.shareIcon);
            this.label = itemView.findViewById(ShareDialogViewIds.shareTitle);
        }
    }
}
