/*
 * Shows a labelled text field whose label, hint and input type come from XML attributes. The
 * constructor inflates the layout into this RelativeLayout, finds the label and the EditText, then
 * reads the attributes into them; getContent and setContent then read and write the field's text.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetor.aixinchou.R;

import app.report5.StyleableIds;

public class AutoRaiseInputView extends RelativeLayout {
    private TextView nameView;
    private EditText contentView;



    /**
     * This is the only constructor, so the view can be created only with an AttributeSet, as when
     * inflated from XML.
     */
    public AutoRaiseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context contex,AttributeSet attrs) {
        View view = LayoutInflater.from(contex).inflate(R.layout.view_autoinput_layout,this);
        nameView = view.findViewById(R.id.tv_inputName);
        contentView = view.findViewById(R.id.et_inputContent);

        // Must run after both findViewById calls, since it writes into both views.
        applyAttributes(contex,attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.autoRaiseInput);
        final String textName = typedArray.getString(3);
        String textContent = typedArray.getString(1);
        // Attribute index 0 defaults to 0, plain text; 1 switches to numbers, and any other value
        // keeps whatever input type the layout gave the EditText.
        int inputType = typedArray.getInt(0, 0);
        switch(inputType) {
            case 0:
                contentView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }

        nameView.setText(textName);
        // A missing attribute gives a null string, which leaves the label or hint empty.
        contentView.setHint(textContent);
    }

    public String getContent(){
        // Returns an empty string, never null, when nothing has been typed.
        return contentView.getText().toString();
    }

    public void setContent(String text){
        contentView.setText(text);
    }
}
