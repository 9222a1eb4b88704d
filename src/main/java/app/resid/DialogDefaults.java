/*
 * Gives the five generated dialog style resource ids names that dialog code can refer to; each
 * holds the R.style value on its right.
 */
package app.resid;

import com.fendetor.aixinchou.R;

/**
 * Styles offered to dialog fragments (BaseDialogFrag).
 */
public final class DialogDefaults {
    /**
     * Plain int copies of R values, assigned when the class loads.
     */
    public static final int firstStyle = R.style.BaseDialog_First;
    public static final int secondStyle = R.style.BaseDialog_Second;
    public static final int thirdStyle = R.style.BaseDialog_Third;
    public static final int fourthStyle = R.style.BaseDialog_Fourth;
    public static final int fifthStyle = R.style.BaseDialog_Fifth;

    private DialogDefaults() {
    }
}
