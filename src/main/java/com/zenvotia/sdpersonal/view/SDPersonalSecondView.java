/*
 * Shows a second-level personal detail list for one user, filtered by a selectable time range.
 * init inflates the layout, sets the title from the level argument, and wires close, reload, the
 * range toggle, the three range options and a dimming mask, then loads data. Each load sends the
 * stored userId and rangeKey to the shared PersonalDataManager. On the result it fills the list or
 * shows the empty view, and it reports success or failure to the PersonalDetailListener. rangeKey
 * is the value sent with the request, while rangeLabel is the text shown and decides which option
 * is highlighted when the dropdown opens.
 */
package com.zenvotia.sdpersonal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.sdpersonal.entity.SecondLevelEntity;

import app.network.PersonalDetailListener;
import app.personal.adapter.SecondLevelAdapter;
import app.personal.api.PersonalDataManager;
import app.resources.DrawableResIds;
import resources.IdResIds;
import app.resources.LayoutResIds;
import app.resources.ColorResIds;

public class SDPersonalSecondView extends FrameLayout {

    private Context context;
    private View emptyView;
    private TextView reloadButton;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView titleView;
    private PersonalDetailListener listener;
    private String userId;
    /**
     * The request key and the display label both start on the seven-day range. Each option handler
     * changes them together, so they stay in step.
     */
    private String rangeKey = "sevenDays";
    private String rangeLabel = "近7天";
    /**
     * timeToggle opens and closes the dropdown, and timeOptions holds the three choices. timeMask
     * is shown along with them, so a tap outside the options closes the dropdown.
     */
    private LinearLayout timeToggle;
    private ImageView arrowIcon;
    private TextView selectedRangeText;
    private LinearLayout timeOptions;
    private TextView sevenDaysOption;
    private TextView thirtyDaysOption;
    private TextView oneYearOption;
    private View timeMask;

    public SDPersonalSecondView(Context context) {
        super(context);
    }

    public SDPersonalSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDPersonalSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers a fresh callback, then makes the request with the current userId and rangeKey.
     * Changing rangeKey before this call is what changes the data fetched.
     */
    private void loadData() {
        PersonalDataManager.getInstance().setSecondLevelListener(new PersonalDataManager.SecondLevelListener() {
            @Override
            public void onResult(SecondLevelEntity entity, int errorCode) {
                if (null != entity) {
                    emptyView.setVisibility(GONE);
                    // A new adapter is built for each result and replaces the old list. The
                    // listener is passed through so item events reach the same
                    // PersonalDetailListener.
                    SecondLevelAdapter adapter = new SecondLevelAdapter(context, entity);
                    adapter.setListener(listener);
                    recyclerView.setAdapter(adapter);
                    if (null != listener) {
                        listener.onResult(true, errorCode);
                    }
                } else {
                    emptyView.setVisibility(VISIBLE);
                    if (null != listener) {
                        listener.onResult(false, errorCode);
                    }
                }
            }
        });
        PersonalDataManager.getInstance().loadSecondLevel(userId, rangeKey);
    }

    /**
     * Opens or closes the dropdown. It changes the visibility of the options and the mask, the
     * toggle background, the selected-text color and the arrow icon together, so callers never set
     * these one by one.
     */
    private void setTimeLayout(boolean shouldShow) {
        if (shouldShow) {
            timeOptions.setVisibility(VISIBLE);
            timeMask.setVisibility(VISIBLE);

            timeToggle.setBackgroundResource(DrawableResIds.third);
            selectedRangeText.setTextColor(ContextCompat.getColor(context, ColorResIds.fourth));
            arrowIcon.setImageResource(DrawableResIds.second);
        } else {
            timeOptions.setVisibility(GONE);
            timeMask.setVisibility(GONE);

            timeToggle.setBackgroundResource(DrawableResIds.fourth);
            selectedRangeText.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
            arrowIcon.setImageResource(DrawableResIds.first);
        }

    }

    /**
     * userId is kept for every later request; level is only shown as the title text. This must run
     * before anything else, since every view field is assigned here.
     */
    public void init(Context context, String userId, String level) {
        this.context = context;
        this.userId = userId;
        View content = LayoutInflater.from(context).inflate(LayoutResIds.fourth, null, false);
        emptyView = content.findViewById(IdResIds.secondLevelEmpty);
        reloadButton = content.findViewById(IdResIds.reloadButton);
        closeButton = content.findViewById(IdResIds.closeButton);
        titleView = content.findViewById(IdResIds.titleText);
        recyclerView = content.findViewById(IdResIds.secondLevelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        timeToggle = content.findViewById(IdResIds.timeToggle);
        selectedRangeText = content.findViewById(IdResIds.selectedRangeText);
        arrowIcon = content.findViewById(IdResIds.arrowIcon);
        timeOptions = content.findViewById(IdResIds.timeOptions);
        sevenDaysOption = content.findViewById(IdResIds.sevenDaysOption);
        thirtyDaysOption = content.findViewById(IdResIds.thirtyDaysOption);
        oneYearOption = content.findViewById(IdResIds.oneYearOption);
        timeMask = content.findViewById(IdResIds.timeMask);
        addView(content);

        titleView.setText(level);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClose();
                }
            }
        });

        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        timeToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only if timeOptions and all its ancestors are visible. A tap
                // therefore closes an open dropdown and opens it otherwise.
                if (timeOptions.isShown()) {
                    setTimeLayout(false);
                } else {
                    setTimeLayout(true);
                    // On opening, the option whose text equals rangeLabel gets the highlight color
                    // and the other two get the normal color. For example, after the thirty-day
                    // option is tapped, rangeLabel holds that option's text, so only the second
                    // check matches. If the label matches no option's text, none of the three
                    // checks runs and the colors stay as they were.
                    if (TextUtils.equals(rangeLabel, sevenDaysOption.getText().toString())) {
                        sevenDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.first));
                        thirtyDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                        oneYearOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                    }
                    if (TextUtils.equals(rangeLabel, thirtyDaysOption.getText().toString())) {
                        sevenDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                        thirtyDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.first));
                        oneYearOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                    }
                    if (TextUtils.equals(rangeLabel, oneYearOption.getText().toString())) {
                        sevenDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                        thirtyDaysOption.setTextColor(ContextCompat.getColor(context, ColorResIds.third));
                        oneYearOption.setTextColor(ContextCompat.getColor(context, ColorResIds.first));
                    }
                }

            }
        });

        sevenDaysOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the option's own text into rangeLabel and sets the matching request key,
                // then updates the shown label, closes the dropdown and reloads. rangeKey must be
                // set before loadData, which reads it.
                rangeLabel = sevenDaysOption.getText().toString();
                rangeKey = "sevenDays";
                selectedRangeText.setText(rangeLabel);
                setTimeLayout(false);
                loadData();
            }
        });

        thirtyDaysOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeLabel = thirtyDaysOption.getText().toString();
                rangeKey = "thirtyDays";
                selectedRangeText.setText(rangeLabel);
                setTimeLayout(false);
                loadData();
            }
        });

        oneYearOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeLabel = oneYearOption.getText().toString();
                rangeKey = "oneYear";
                selectedRangeText.setText(rangeLabel);
                setTimeLayout(false);
                loadData();
            }
        });

        // Tapping the mask only closes the dropdown; the range and the loaded data stay as they
        // are.
        timeMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeLayout(false);
            }
        });

        // The initial load uses the default seven-day key.
        loadData();
    }

    /**
     * The listener is read at click time and when a result arrives, not when it is set.
     */
    public void setSdPersonalSecondListener(PersonalDetailListener listener) {
        this.listener = listener;
    }
}
