/*
 * Wraps a mode string. isOpen is true only when mode equals exactly "1", so null, "0" or " 1" all
 * read as off.
 */
package com.fendetor.aixinchou.model;

import android.text.TextUtils;

public class GrayMode {

    private String mode;

    public String getMode() {
        return mode;
    }

    public boolean isOpen(){
        return TextUtils.equals(mode, "1");
    }

    @Override
    public String toString() {
        return "GrayMode{" +
                "mode='" + mode + '\'' +
                '}';
    }
}
