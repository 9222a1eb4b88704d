/*
 * A three-choice control built from an inflated RadioGroup holding left, center and right buttons.
 * The choice is kept in result as 0, 1 or 2, or -1 when nothing is chosen. Layout attributes set
 * the labels, the initial choice, and a locked start with nothing checked. User taps reach
 * setCheckedAndNotify through the group listener, which updates result and tells the
 * OnSelectListener. setResult changes the checks with the group listener detached, so callers are
 * not told of their own change.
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

public class ThirdRadioButtonView extends RelativeLayout {
    private RadioButton rbLeft;
    private RadioButton rbCenter;
    private RadioButton rbRight;
    private RadioGroup rgContainer;

    private int result = -1;//0:左边  1:中间  2:右边
    /**
     * True when the view starts with no button checked; it is cleared the first time the left
     * button is chosen.
     */
    private boolean locked;

    public ThirdRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    public int getResult() {
        return result;
    }

    public OnSelectListener listener;
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the background of all three buttons to the lock drawable; the checked state and
     * result stay as they are.
     */
    public void setRadioGray(){
        rbLeft.setBackground(getResources().getDrawable(R.drawable.rb_checked_lock_bg));
        rbCenter.setBackground(getResources().getDrawable(R.drawable.rb_checked_lock_bg));
        rbRight.setBackground(getResources().getDrawable(R.drawable.rb_checked_lock_bg));
    }

    public void setResult(int result){
        this.result = result;
        // Detaching first keeps setStatus from firing checkedChangeListener, so a programmatic
        // change never reaches the OnSelectListener. Values outside 0 to 2 still set result but
        // leave the checks unchanged.
        rgContainer.setOnCheckedChangeListener(null);
        setStatus(result);
        rgContainer.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Records the choice and notifies without touching which button is checked. With no listener
     * set, only result changes.
     */
    public void setCheckedAndNotify(int result){
        this.result = result;
        if(listener != null){
            listener.onSelect(result);
        }
    }

    public interface OnSelectListener{
        void onSelect(int result);
    }

    private void bindListeners() {
        rgContainer.setOnCheckedChangeListener(checkedChangeListener);
    }

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Switches on the group's current checked id rather than the checkedId argument; ids
            // of any other child fall through with no effect.
            switch (group.getCheckedRadioButtonId()){
                case R.id.rb_left:
                    // In a locked start, the first left tap also checks the left button explicitly
                    // and ends the locked state, so later taps take the plain path.
                    if(locked){
                        rbLeft.setChecked(true);
                        locked = false;
                    }
                    setCheckedAndNotify(0);
                    break;
                case R.id.rb_center:
                    setCheckedAndNotify(1);

                    break;
                case R.id.rb_right:
                    setCheckedAndNotify(2);

                    break;
            }
        }
    };

    private void initViews(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_raidobutton_third, this);

        rbLeft = rootView.findViewById(R.id.rb_left);
        rbCenter = rootView.findViewById(R.id.rb_center);
        rbRight = rootView.findViewById(R.id.rb_right);
        rgContainer = rootView.findViewById(R.id.rg_container);

        // Attributes are applied before bindListeners, so the initial setStatus call notifies no
        // one.
        applyAttributes(context,attrs);
        bindListeners();
    }

    public void applyAttributes(Context context, AttributeSet attrs){
        // Values are read by index from the styleable array. An absent text yields null, and an
        // absent initial choice defaults to 0, the left button.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.THIRD_RADIO_BUTTON_VIEW);
        String rbRightText = array.getString(8);
        String rbLeftText = array.getString(6);
        String rbCenterText = array.getString(0);
        int checkedId = array.getInt(2, 0);

        locked = array.getBoolean(3,false);
        // Locked overrides the initial choice: all three buttons are unchecked and result is -1,
        // whatever checkedId holds.
        if(locked){
            result = -1;
            rbLeft.setChecked(false);
            rbCenter.setChecked(false);
            rbRight.setChecked(false);
        } else {
            setStatus(checkedId);
            // Example: checkedId 1 checks the center button and sets result to 1, while checkedId
            // 5 checks nothing and result stays -1.
            if(checkedId >= 0 && checkedId <= 2){
                result = checkedId;
            }
        }


        // Empty or missing labels keep the text from the layout.
        if(!TextUtils.isEmpty(rbLeftText)){
            rbLeft.setText(rbLeftText);
        }
        if(!TextUtils.isEmpty(rbCenterText)){
            rbCenter.setText(rbCenterText);
        }
        if(!TextUtils.isEmpty(rbRightText)){
            rbRight.setText(rbRightText);
        }

    }

    /**
     * Checks exactly one of the three buttons for 0, 1 or 2 and leaves all of them unchanged for
     * any other value.
     */
    public void setStatus(int checkedId){
        switch (checkedId){
            case 0:
                rbLeft.setChecked(true);
                rbCenter.setChecked(false);
                rbRight.setChecked(false);
                break;
            case 1:
                rbLeft.setChecked(false);
                rbCenter.setChecked(true);
                rbRight.setChecked(false);
                break;
            case 2:
                rbLeft.setChecked(false);
                rbCenter.setChecked(false);
                rbRight.setChecked(true);
                break;
        }
    }
}
