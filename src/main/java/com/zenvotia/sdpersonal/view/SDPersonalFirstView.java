/*
 * Shows a first-level personal panel inside this FrameLayout. init inflates the layout, wires the
 * close and reload buttons, and starts a load through the shared PersonalDataManager instance.
 * Each load registers a callback and then requests data. The result either fills the list and tips
 * text or shows the empty view, and is then reported to the LoginListener as success or failure
 * with the error code. The same listener is handed to the list adapter and gets onComplete when
 * the close button is tapped.
 */
package com.zenvotia.sdpersonal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.sdpersonal.entity.FirstLevelEntity;

import app.network.LoginListener;
import app.personal.adapter.FirstLevelAdapter;
import app.personal.api.PersonalDataManager;
import resources.IdResIds;
import app.resources.LayoutResIds;

public class SDPersonalFirstView extends FrameLayout {

    private Context context;
    private View emptyView;
    private TextView reloadButton;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView tipsView;
    private LoginListener clickListener;

    /**
     * None of the constructors inflate anything; the child views exist only after init, so every
     * view field is null until then.
     */
    public SDPersonalFirstView(Context context) {
        super(context);
    }

    public SDPersonalFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDPersonalFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers a fresh callback before every request, so a tap on the reload button goes through
     * the same path as the first load. The callback reads emptyView, tipsView and clickListener
     * when the result arrives, so init must have run first.
     */
    private void loadData() {
        PersonalDataManager.getInstance().setFirstLevelListener(new PersonalDataManager.FirstLevelListener() {
            @Override
            public void onResult(FirstLevelEntity entity, int errorCode) {
                if (null != entity) {
                    emptyView.setVisibility(GONE);
                    if (!TextUtils.isEmpty(entity.getTips())) {
                        tipsView.setVisibility(VISIBLE);
                        // Two U+3000 ideographic spaces are put before the tips, so the text opens
                        // with a full-width indent.
                        String tips = "\u3000\u3000" + entity.getTips();
                        tipsView.setText(tips);
                    } else {
                        tipsView.setVisibility(GONE);
                    }
                    // A new adapter is built for each result, so the list's previous contents are
                    // replaced, not merged.
                    FirstLevelAdapter adapter = new FirstLevelAdapter(context, entity);
                    adapter.setListener(clickListener);
                    recyclerView.setAdapter(adapter);
                    if (null != clickListener) {
                        clickListener.onResult(true, errorCode);
                    }
                } else {
                    emptyView.setVisibility(VISIBLE);
                    if (null != clickListener) {
                        clickListener.onResult(false, errorCode);
                    }
                }
            }
        });
        // The request is made only after the callback is registered, so even a result delivered
        // during this call finds it in place.
        PersonalDataManager.getInstance().loadFirstLevel();
    }

    public void init(Context context) {
        this.context = context;
        View content = LayoutInflater.from(context).inflate(LayoutResIds.third, null, false);
        emptyView = content.findViewById(IdResIds.firstLevelEmpty);
        reloadButton = content.findViewById(IdResIds.reloadButton);
        closeButton = content.findViewById(IdResIds.closeButton);
        tipsView = content.findViewById(IdResIds.tipsText);
        recyclerView = content.findViewById(IdResIds.firstLevelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(content);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onComplete();
                }
            }
        });

        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The first load starts as soon as the views are wired; later loads come only from the
        // reload button.
        loadData();
    }

    /**
     * This only stores the reference. It is read later, at click time and when each load result
     * arrives, so it can be set before or after init as long as it is set before those events.
     */
    public void setSDPersonalFirstClickListener(LoginListener clickListener) {
        this.clickListener = clickListener;
    }
}
