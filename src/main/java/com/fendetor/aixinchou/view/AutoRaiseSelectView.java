/*
 * Shows a label next to a text value inside a selectable row, with the label read from XML
 * attributes. The constructor inflates the layout, looks up the label, value and row views, then
 * sets the label; getContent and setContent read and write the value text.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetor.aixinchou.R;

import app.report5.StyleableIds;

public class AutoRaiseSelectView extends RelativeLayout{

    /**
     * Declares no methods and has package-private visibility.
     */
    interface SelectListener{

    }
    private TextView nameView;
    private TextView contentView;
    private RelativeLayout selectView;

    /**
     * The only constructor, so the view can be created only with an AttributeSet, as from XML.
     */
    public AutoRaiseSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_autoselect_layout,this);

        nameView = view.findViewById(R.id.tv_inputName);
        contentView = view.findViewById(R.id.tv_content);
        selectView = view.findViewById(R.id.rl_select);

        applyAttributes(context,attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Reads the same attribute set as AutoRaiseInputView, but only index 3, the label text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.autoRaiseInput);
        final String textName = typedArray.getString(3);

        nameView.setText(textName);
    }

    public String getContent(){
        // Returns an empty string when no value has been set.
        return contentView.getText().toString();
    }

    public void setContent(String text){
        contentView.setText(text);
    }

    public void setOnSelectListener(SelectListener listener){

    }


}
