// Stand-in for Android-PickerView (com.bigkoo.pickerview, in the app's modified form), which is not served here:
// told the chosen date when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
