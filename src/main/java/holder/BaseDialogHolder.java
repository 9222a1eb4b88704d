/*
 * Adds one protected dialog reference to the view holder. It stays null until setDialog is called,
 * so a subclass must check it before use.
 */
package holder;

import android.app.Dialog;

import o7.BaseViewHolder;

/**
 * A view holder that also knows the dialog it sits in (SdDialog gives it after building), so its
 * buttons can close it.
 */
public abstract class BaseDialogHolder extends BaseViewHolder {

    protected Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
