/*
 * A labelled edit field that can also work as a read-only row or a click-to-pick row. XML
 * attributes set it up at inflation and setters adjust it later. initView inflates the layout and
 * finds the label, edit box, arrow and a click overlay, then calls applyAttributes, which needs
 * those fields to be set first. After that, setters change the colours, enabled state, length
 * limit and label, and two callback interfaces report text edits and overlay clicks.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetor.aixinchou.R;

import app.util3.AppContext;

import app.report5.StyleableIds;

public class MateriaInputView extends RelativeLayout {

    private EditText contentEdit;
    private TextView nameText;
    private ImageView arrowImage;
    private View clickView;

    public interface ContentChangeListener{
        void onContentChanged(String contnet);
    }

    public MateriaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View  view = LayoutInflater.from(context).inflate(R.layout.view_materialinput_layout,this);
        nameText = (TextView) view.findViewById(R.id.tv_inputName);
        clickView = view.findViewById(R.id.view_click);
        contentEdit = (EditText) view.findViewById(R.id.et_inputContent);
        arrowImage = (ImageView) view.findViewById(R.id.arrow);
        applyAttributes(context,attrs);
    }


    public void applyAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.materiaInputAttrs);
        String inputName = typedArray.getString(3);
        String inputHint = typedArray.getString(1);
        // A max length of 0 (the default) or less adds no filter. Any positive value replaces the
        // edit box's filters with a single length limit, so 20 caps the input at 20 characters.
        int maxLength = typedArray.getInt(7,0);
        boolean readOnly = typedArray.getBoolean(6,false);
        boolean onlyLetterAndNumber = typedArray.getBoolean(5,false);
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

        if(maxLength > 0){
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Read-only mode shows the arrow and disables typing, but setContent can still set the
        // text.
        if(readOnly){
            arrowImage.setVisibility(VISIBLE);
            contentEdit.setEnabled(false);
        }

        if(onlyLetterAndNumber){
            contentEdit.setKeyListener(DigitsKeyListener.getInstance(AppContext.getString(R.string.sdchou_common_input_digits_num_and_letter)));
        }
    }

    /**
     * Trims leading and trailing spaces, so " abc " comes back as "abc" and input made only of
     * spaces comes back as an empty string.
     */
    public String getContent(){
        return contentEdit.getText().toString().trim();
    }

    public void setContent(String content){
        contentEdit.setText(content);
    }

    public void setGray(){
        nameText.setTextColor(getResources().getColor(R.color.sdDarkGray));
        contentEdit.setTextColor(getResources().getColor(R.color.sdDarkGray));
        contentEdit.setEnabled(false);
    }

    /**
     * Always re-enables the edit box, even when it was disabled by the read-only attribute or by
     * setGray.
     */
    public void setNormal(){
        nameText.setTextColor(getResources().getColor(R.color.sdBlack));
        contentEdit.setTextColor(getResources().getColor(R.color.sdBlack));
        contentEdit.setEnabled(true);
    }

    public void setNameColor(int color){
        nameText.setTextColor(color);
    }

    public void setTipName(String name){
        nameText.setText(name);
    }

    public void setContentColor(int color){
        contentEdit.setTextColor(color);
    }

    /**
     * Each call adds another watcher instead of replacing the old one, so calling it twice reports
     * every change twice. The callback fires on every text change, including changes made by
     * setContent.
     */
    public void setContentListener(final ContentChangeListener listener){
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onContentChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Replaces all existing filters, and unlike the attribute path it does not skip zero or
     * negative values.
     */
    public void setMaxLength(int maxLength) {
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


    public interface MaterInputClickListener {
        void onInputClick();
    }

    /**
     * The click overlay keeps its layout visibility until a listener is attached. From then on it
     * is visible, and each click on it is passed to the listener.
     */
    public void setOnMaterInputClickListener(final MaterInputClickListener listener) {
        clickView.setVisibility(VISIBLE);
        // click view的拦截逻辑要注意，在点击自定义view时，拦截点击事件
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInputClick();
            }
        });

    }
}
