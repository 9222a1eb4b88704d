/*
 * A labelled text field made by inflating a layout into this RelativeLayout and then setting it up
 * from XML attributes. The constructor inflates the layout and finds the name label and the edit
 * box, and only then applies the attributes, because applyAttributes writes to both views. Callers
 * read and write the entered text through getContent and setContent.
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

public class MateriaInputNewView extends RelativeLayout {

    private EditText contentEdit;
    private TextView nameText;

    public MateriaInputNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View  view = LayoutInflater.from(context).inflate(R.layout.view_materiainputnew_layout,this);
        nameText = (TextView) view.findViewById(R.id.tv_inputName);
        contentEdit = (EditText) view.findViewById(R.id.et_inputContent);
        applyAttributes(context,attrs);
    }


    /**
     * Attribute index 0 picks the keyboard. The value 0, which is also the default when the
     * attribute is unset, gives plain text, and 1 gives numbers. Any other value leaves the input
     * type set by the layout.
     */
    public void applyAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.materiaInputAttrs);
        String inputName = typedArray.getString(3);
        String inputHint = typedArray.getString(1);
        int inputType = typedArray.getInt(0,0);

        switch (inputType){
            case 0:
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

        nameText.setText(inputName);
        contentEdit.setHint(inputHint);


    }

    /**
     * Returns the raw text with any surrounding spaces kept.
     */
    public String getContent(){
        return contentEdit.getText().toString();
    }

    public void setContent(String content){
        contentEdit.setText(content);
    }


}
