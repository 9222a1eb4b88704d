// Stand-in for Android-PickerView (com.bigkoo.pickerview, in the app's modified form), which is not served here:
// the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
    public boolean cancelable = true;
    public boolean isDialog;
    public int textSizeContent = 17;
    public int textColorCenter = 0xFF2A2A2A;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
}
