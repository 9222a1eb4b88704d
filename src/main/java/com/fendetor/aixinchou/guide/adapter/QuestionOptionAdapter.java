package com.fendetor.aixinchou.guide.adapter;

import android.widget.LinearLayout;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.guide.viewholder.QuestionOptionHolder;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.viewholder.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one QuestionOptionHolder per answer of the one-question guide into the option list; a click
 * selects that option, clears the others, and is passed on to the listener.
 */
public class QuestionOptionAdapter {

    /**
     * The answers: their text, and the value that is saved as the user label and compared with the
     * Hawkeye value.
     */
    private static final int[] TITLES = {R.string.sdchou_question_option_raise, R.string.sdchou_question_option_donate,
            R.string.sdchou_question_option_look};
    private static final String[] VALUES = {"1", "2", "3"};

    private final List<QuestionOptionHolder> holders = new ArrayList<>();
    private QuestionOptionHolder.OptionClickListener listener;

    public QuestionOptionAdapter(ActivityDelegate activityContext, LinearLayout optionRoot) {
        QuestionOptionHolder.OptionClickListener select = new QuestionOptionHolder.OptionClickListener() {
            @Override
            public void onOptionClick(QuestionOptionHolder clicked) {
                for (QuestionOptionHolder holder : holders) {
                    holder.setSelected(holder == clicked);
                }
                if (listener != null) {
                    listener.onOptionClick(clicked);
                }
            }
        };
        for (int i = 0; i < TITLES.length; i++) {
            QuestionOptionHolder holder = BaseViewHolder2.createFromLayout(QuestionOptionHolder.class, optionRoot, true,
                    activityContext);
            holder.setTitleRes(TITLES[i]).setValue(VALUES[i]).setListener(select);
            holders.add(holder);
        }
    }

    public void setOnOptionClickListener(QuestionOptionHolder.OptionClickListener listener) {
        this.listener = listener;
    }
}
