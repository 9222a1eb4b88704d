/*
 * A two-option selector built from a RadioGroup that holds a checked button and an unchecked
 * button. Attributes set the labels, the background and the starting choice, or turn on a pending
 * mode in which neither button starts selected. The boolean checked mirrors the current choice.
 * User taps update it through the group listener and report it to an optional OnSelectListener,
 * while setResult changes the buttons from code with the listener detached so nothing is reported.
 * isChecked reads this stored value, not the buttons.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fendetor.aixinchou.R;

import app.report5.StyleableIds;

public class RadioButtonView extends RelativeLayout {

    private RadioGroup radioGroup;
    private RadioButton checkedButton;
    private RadioButton uncheckedButton;
    /**
     * Starts true and is overwritten by the attribute read in applyAttributes. In pending mode it
     * keeps that value even though no button is shown as selected, so isChecked returns true by
     * default until the user chooses.
     */
    private boolean checked = true;
    /**
     * True while neither button has been chosen. The user's first selection of either button
     * clears it.
     */
    private boolean pendingCheck;
    private boolean blueBackground;


    public RadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View  view = LayoutInflater.from(context).inflate(R.layout.view_raidobutton,this);
        checkedButton = (RadioButton) view.findViewById(R.id.rb_checked);
        uncheckedButton = (RadioButton) view.findViewById(R.id.rb_unchecked);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_container);
        applyAttributes(context,attrs);
        // The listener is bound after the starting checks are set, so setting the starting state
        // does not call setCheckedAndNotify.
        bindListener();
    }

    private void bindListener() {
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }


    public void applyAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.radioButtonAttrs);
        String checkedText = typedArray.getString(4);
        String uncheckedText = typedArray.getString(9);
        checked = typedArray.getBoolean(1, true);
        pendingCheck = typedArray.getBoolean(3,false);
        blueBackground = typedArray.getBoolean(5,false);

        if(blueBackground){
            checkedButton.setBackgroundResource(R.drawable.rb_checked_blue_bg);
            uncheckedButton.setBackgroundResource(R.drawable.rb_checked_blue_bg);
        }

        if(pendingCheck){
            checkedButton.setChecked(false);
            uncheckedButton.setChecked(false);
        }else{
            if(checked){
                checkedButton.setChecked(true);
            }else{
                uncheckedButton.setChecked(true);
            }
        }

        // If a label attribute is empty or missing, the button keeps the text defined in the
        // layout.
        if(!TextUtils.isEmpty(checkedText)){
            checkedButton.setText(checkedText);
        }
        if(!TextUtils.isEmpty(uncheckedText)){
            uncheckedButton.setText(uncheckedText);
        }
    }


    public void setRadioGray(){
        checkedButton.setBackground(getResources().getDrawable(R.drawable.rb_checked_lock_bg));
        uncheckedButton.setBackground(getResources().getDrawable(R.drawable.rb_checked_lock_bg));
    }

    public boolean isChecked(){
        return checked;
    }

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every selection change made while the listener is attached arrives here. The pending
            // flag is cleared on the first one, so later taps only update checked and notify.
            int selectedId = group.getCheckedRadioButtonId();

            if (selectedId == R.id.rb_checked) {
                if (pendingCheck) {
                    checkedButton.setChecked(true);
                    pendingCheck = false;
                }
                setCheckedAndNotify(true);
            } else if (selectedId == R.id.rb_unchecked) {
                if(pendingCheck){
                    pendingCheck = false;
                }
                setCheckedAndNotify(false);
            }
        }
    };

    public void setResult(boolean result){
        // checked is updated directly here because setCheckedAndNotify is bypassed while the
        // listener is detached.
        checked = result;

        // detach the listener so that programmatic changes are not reported
        radioGroup.setOnCheckedChangeListener(null);

        // This branch ends with checkedButton selected and uncheckedButton cleared; the false
        // branch ends the other way round.
        if(result){
            checkedButton.setChecked(false);
            uncheckedButton.setChecked(true);
            checkedButton.setChecked(true);
            uncheckedButton.setChecked(false);
        }else{
            checkedButton.setChecked(false);
            uncheckedButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Stores the new choice and passes it to selectListener when one is set. With no listener,
     * only the stored value changes.
     */
    public void setCheckedAndNotify(boolean result){
        checked = result;
        if(selectListener!=null)
            selectListener.onResult(result);
    }

    public interface OnSelectListener {
        void onResult(boolean result);
    }

    public OnSelectListener selectListener;

    public void setOnSelectListener(final OnSelectListener listener){
        this.selectListener = listener;
    }

}
