/*
 * A labelled selection row that cannot be edited. The layout is inflated into this RelativeLayout,
 * the name label and content text are looked up, and XML attributes fill them in. The text in the
 * content field is the only state, and getContent and setContent read and write it.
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

public class MateriaSelectView extends RelativeLayout {

    private RelativeLayout selectLayout;
    private TextView contentText;
    private TextView nameText;

    public MateriaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View  view = LayoutInflater.from(context).inflate(R.layout.view_materialselect_layout,this);
        nameText = (TextView) view.findViewById(R.id.tv_inputName);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        selectLayout = (RelativeLayout) view.findViewById(R.id.rl_select);
        applyAttributes(context,attrs);
    }


    /**
     * The hint attribute is written as real text, not as a hint, so getContent returns the hint
     * string until setContent replaces it. If the hint is missing, the content starts empty.
     */
    public void applyAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.materiaInputAttrs);
        String inputName = typedArray.getString(3);
        String inputHint = typedArray.getString(1);

        nameText.setText(inputName);
        contentText.setText(inputHint);
    }

    public String getContent(){
        return contentText.getText().toString();
    }

    public void setContent(String content){
        contentText.setText(content);
    }

    public interface SelectListener{

    }

    public void setOnSelectListener(final SelectListener listener){

    }
}
