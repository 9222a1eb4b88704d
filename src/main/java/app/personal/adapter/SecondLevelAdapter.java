/*
 * Binds the items of a SecondLevelEntity to RecyclerView rows showing a numbered description,
 * purpose, scene, situation and content. When an item has a route URL, its content text gets the
 * first color and becomes clickable. A click reports that URL to
 * PersonalDetailListener.onRouteClick. Without a URL the content uses the second color and has no
 * click handler. A null entity gives zero rows, and the listener is read at click time.
 */
package app.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.sdpersonal.entity.ItemSecondLevelEntity;
import com.zenvotia.sdpersonal.entity.SecondLevelEntity;

import app.resources.LayoutResIds;
import app.resources.ColorResIds;
import app.resources.ViewIds;

import app.network.PersonalDetailListener;

import java.util.List;

public class SecondLevelAdapter extends RecyclerView.Adapter<SecondLevelAdapter.SecondLevelViewHolder> {

    private Context context;
    /**
     * Null when the entity passed in is null; getItemCount reports 0 in that case.
     */
    private List<ItemSecondLevelEntity> items;

    private PersonalDetailListener listener;

    public SecondLevelAdapter(Context context, SecondLevelEntity entity){
        this.context = context;
        if (entity != null){
            items = entity.getList();
        }
    }

    @Override
    public SecondLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(LayoutResIds.second, parent, false);
        return new SecondLevelViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SecondLevelViewHolder holder, int position) {
        ItemSecondLevelEntity item = items.get(position);

        if (item != null){
            // Numbering is 1-based: position 0 with describe "Cost" shows "1.Cost".
            holder.describeView.setText((position+1)+"."+item.getDescribe());

            holder.purposeView.setText(item.getPurpose());

            holder.sceneView.setText(item.getScene());

            holder.situationView.setText(item.getSituation());

            // TextUtils.isEmpty is true for both null and "", so either shows a dash placeholder
            // instead of blank text.
            if (TextUtils.isEmpty(item.getContent())){
                holder.contentView.setText("-");
            }else{
                holder.contentView.setText(item.getContent());
            }

            // The color is set in both branches so a recycled holder never keeps the clickable
            // color on a row without a URL.
            if (TextUtils.isEmpty(item.getRouteUrl())){
                holder.contentView.setTextColor(ContextCompat.getColor(context, ColorResIds.second));
                holder.contentView.setOnClickListener(null);
            }else{
                holder.contentView.setTextColor(ContextCompat.getColor(context, ColorResIds.first));

                // The other branch clears the listener, so a recycled holder drops its
                // earlier click handler.
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reading the field at click time means a listener set after binding still
                        // receives clicks.
                        if (listener != null){
                            listener.onRouteClick(item.getRouteUrl());
                        }

                    }
                });
            }
        }
    }

    public void setListener(PersonalDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class SecondLevelViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView describeView,purposeView,sceneView,situationView;
        private TextView contentView;

        public SecondLevelViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            describeView = itemView.findViewById(ViewIds.describe);
            purposeView = itemView.findViewById(ViewIds.purpose);
            sceneView = itemView.findViewById(ViewIds.scene);
            situationView = itemView.findViewById(ViewIds.situation);
            contentView = itemView.findViewById(ViewIds.content);
        }
    }
}
