/*
 * Each field aliases a generated R.styleable array, so the attribute order and the indexes the
 * views read stay exactly as generated.
 */
package app.report5;

import com.fendetor.aixinchou.R;

/**
 * Attribute sets (declare-styleable) of the app's custom views; the views read them by index.
 */
public final class StyleableIds {
    /**
     * These refer to the same array objects as R, not copies, so writing into one of them changes
     * R's array as well.
     */
    public static final int[] materiaInputAttrs = R.styleable.MateriaInputView;
    public static final int[] autoRaiseInput = R.styleable.AutoRaiseInputView;
    public static final int[] titleBar = R.styleable.CustomTitleBar;
    public static final int[] radioButtonAttrs = R.styleable.RadioButtonView;
    public static final int[] THIRD_RADIO_BUTTON_VIEW = R.styleable.ThirdRadioButtonView;
    public static final int[] UPLOAD_SINGLE_BIG_VIEW = R.styleable.UploadSingleBigView;

    private StyleableIds() {
    }
}
