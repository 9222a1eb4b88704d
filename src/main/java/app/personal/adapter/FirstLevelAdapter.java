/*
 * Shows the items of a FirstLevelEntity as RecyclerView rows, each with a title and a divider.
 * Clicking a row passes that item's type and description to the LoginListener's onFailure. The
 * list is taken once in the constructor, and a null entity gives zero rows. The listener is read
 * at click time, so setListener may be called after rows are bound.
 */
package app.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.sdpersonal.entity.FirstLevelEntity;
import com.zenvotia.sdpersonal.entity.ItemFirstLevelEntity;

import app.network.LoginListener;

import app.resources.LayoutResIds;
import app.resources.ViewIds;

import java.util.List;

public class FirstLevelAdapter extends RecyclerView.Adapter<FirstLevelAdapter.FirstLevelViewHolder> {

    private Context context;
    /**
     * Stays null when the constructor gets a null entity; getItemCount checks for this.
     */
    private List<ItemFirstLevelEntity> items;

    private LoginListener listener;

    public FirstLevelAdapter(Context context, FirstLevelEntity entity){
        this.context = context;
        if (entity != null){
            items = entity.getList();
        }
    }

    @Override
    public FirstLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(LayoutResIds.first, parent, false);
        return new FirstLevelViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FirstLevelViewHolder holder, int position) {
        ItemFirstLevelEntity item = items.get(position);

        // Only the last row hides its divider; for 3 items, position 2 is GONE. Both branches set
        // visibility because a recycled holder may still carry the other state.
        if (position == items.size()-1 ){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (item != null){
            holder.title.setText(item.getFirstTypeDes());

            // The listener field is read inside onClick rather than captured here, so a later
            // setListener still takes effect.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onFailure(item.getFirstType(),item.getFirstTypeDes());
                    }
                }
            });

        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null list counts as empty, so onBindViewHolder is never called against a null list.
        return items == null ? 0 : items.size();
    }

    public class FirstLevelViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView title;
        private View divider;

        public FirstLevelViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            title = itemView.findViewById(ViewIds.title);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }
}
