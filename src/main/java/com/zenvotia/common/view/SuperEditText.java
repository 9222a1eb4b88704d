/*
 * An edit text that draws an underline below its content, with a color that follows focus. It
 * supports optional left, delete and right compound icons, and a tap zone over the right icon that
 * clears the text. Each constructor runs parseAttributes to read all settings from styled
 * attributes. Focus changes and text changes both go through setDeleteIconVisible, which swaps the
 * icons and the underline color and then invalidates so onDraw repaints the line. A custom cursor
 * drawable is applied by writing TextView's private mCursorDrawableRes field through reflection.
 */
package com.zenvotia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

import app.lifecycle3.AttrIds;
import app.lifecycle3.ColorIds;
import app.util.DensityUtils;

/**
 * @desc 输入框控件：1)公用控件的下划线变色 2)右边的*图标点击清除
 */
public class SuperEditText extends AppCompatEditText {

    @DrawableRes
    private int cursorDrawableRes;

    @DrawableRes
    private int leftIconRes;
    /**
     * Bounds in pixels from integer attributes, defaulting to a 60 by 60 box at the origin. The
     * delete icon reuses these same bounds, so without a left icon it gets 0 by 0 bounds.
     */
    private int leftIconLeft;
    private int leftIconTop;
    private int leftIconRight;
    private int leftIconBottom;
    private Drawable leftIcon;

    /**
     * Occupies the left slot while unfocused; setDeleteIconVisible swaps in leftIcon when the view
     * gains focus.
     */
    @DrawableRes
    private int deleteIconRes;
    private Drawable deleteIcon;

    @DrawableRes
    private int rightIconRes;
    private int rightIconLeft;
    private int rightIconTop;
    private int rightIconRight;
    private int rightIconBottom;
    private Drawable rightIcon;

    private Paint underlinePaint;
    private int focusedColor;
    private int unfocusedColor;
    /**
     * Read by the next onDraw; only setDeleteIconVisible switches it between focusedColor and
     * unfocusedColor.
     */
    private int currentColor; //当前颜色
    /**
     * Distance in pixels from the bottom edge to the underline, from an integer attribute
     * defaulting to 1.
     */
    private int underlineOffset;

    public SuperEditText(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    /**
     * Every constructor calls this, so underlinePaint is always set before onDraw.
     */
    private void parseAttributes(Context context, AttributeSet attrs) {

        // With null attrs, as the one-argument constructor passes, every lookup below returns its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.superEditText);

        leftIconRes = a.getResourceId(AttrIds.leftIconRes, 0);
        if (leftIconRes != 0) {
            leftIcon = getResources().getDrawable(leftIconRes);
            leftIconLeft = a.getInteger(AttrIds.leftIconLeft, 0);
            leftIconTop = a.getInteger(AttrIds.leftIconTop, 0);
            leftIconRight = a.getInteger(AttrIds.leftIconRight, 60);
            leftIconBottom = a.getInteger(AttrIds.leftIconBottom, 60);
            leftIcon.setBounds(leftIconLeft, leftIconTop, leftIconRight, leftIconBottom);
        }

        deleteIconRes = a.getResourceId(AttrIds.deleteIconRes, 0);
        if (deleteIconRes != 0) {
            deleteIcon = getResources().getDrawable(deleteIconRes);
            deleteIcon.setBounds(leftIconLeft, leftIconTop, leftIconRight, leftIconBottom);
        }

        rightIconRes = a.getResourceId(AttrIds.rightIconRes, 0);
        if (rightIconRes != 0) {
            rightIcon = getResources().getDrawable(rightIconRes);
            rightIconLeft = a.getInteger(AttrIds.rightIconLeft, 0);
            rightIconTop = a.getInteger(AttrIds.rightIconTop, 0);
            rightIconRight = a.getInteger(AttrIds.rightIconRight, 60);
            rightIconBottom = a.getInteger(AttrIds.rightIconBottom, 60);
            rightIcon.setBounds(rightIconLeft, rightIconTop, rightIconRight, rightIconBottom);
        }

        // The initial left slot shows the delete icon, matching the unfocused state.
        if (deleteIconRes != 0) {
            setCompoundDrawables(deleteIcon, null, null , null);
        }

        cursorDrawableRes = a.getResourceId(AttrIds.cursorDrawableRes, 0);
        if (cursorDrawableRes != 0) {
            try {
                // If this private field cannot be found or set, the exception is printed and the
                // default cursor remains.
                Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorDrawableResField.setAccessible(true);
                cursorDrawableResField.set(SuperEditText.this, cursorDrawableRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        underlinePaint = new Paint();
        underlinePaint.setStrokeWidth(2.0f);

        int focusedDefaultColor = context.getResources().getColor(ColorIds.accentColor);
        int unfocusedDefaultColor = context.getResources().getColor(ColorIds.dividerColor);

        focusedColor = a.getColor(AttrIds.focusedColor, focusedDefaultColor);
        unfocusedColor = a.getColor(AttrIds.unfocusedColor, unfocusedDefaultColor);
        currentColor = unfocusedColor;

        underlinePaint.setColor(unfocusedColor);

        underlineOffset = a.getInteger(AttrIds.underlineOffset, 1);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* 画控件下方的横线 */
        underlinePaint.setColor(currentColor);
        int scrollX = getScrollX();
        int measuredWidth = getMeasuredWidth();
        // The line runs from 0 to width plus scrollX, so it still spans the visible area after the
        // text scrolls horizontally. Its y is measured height minus underlineOffset, e.g. height
        // 100 and offset 1 draw at y 99.
        canvas.drawLine(0, getMeasuredHeight() - underlineOffset, measuredWidth + scrollX, getMeasuredHeight() - underlineOffset, underlinePaint);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The first argument decides the right icon, shown only when focused with text. The second
        // decides the left icon swap and the underline color.
        setDeleteIconVisible(focused && length() > 0, focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Same rule as on focus change, so emptying the text hides the right icon at once.
        setDeleteIconVisible(hasFocus() && text.length() > 0, hasFocus());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release inside the right icon's width at the right edge clears text. Checked
            // only while the right icon is shown.
            if (rightIcon != null && getCompoundDrawables()[2] != null
                    && event.getX() <= (getWidth() - getPaddingRight())
                    && event.getX() >= (getWidth() - getPaddingRight() - rightIcon.getBounds().width())) {
                // setText triggers onTextChanged, which hides the right icon now that the text is
                // empty.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDeleteIconVisible(boolean deleteVisible, boolean focued) {

        // Focus only counts when a delete icon is configured. Without one, the left slot stays
        // null and the underline keeps the unfocused color even while focused.
        focued = deleteIconRes != 0 && focued;

        boolean rightIconVisible = rightIconRes != 0 && deleteVisible;

        // This local holds whichever drawable goes in the left slot; the field of the same name
        // still holds the delete drawable.
        Drawable deleteIcon = focued ? leftIcon : this.deleteIcon;
        Drawable iconRight = rightIconVisible ? rightIcon : null;
        setCompoundDrawables(deleteIcon, null, iconRight, null);
        // 10 dp converted to pixels, reapplied on every call.
        setCompoundDrawablePadding(DensityUtils.dp2px(10.0f));

        currentColor = focued ? focusedColor : unfocusedColor;

        invalidate();
    }

    public void setSuperEditEditTextCallback(SuperEditTextCallback superEditTextCallback) {
    }

    public interface SuperEditTextCallback {

    }
}
