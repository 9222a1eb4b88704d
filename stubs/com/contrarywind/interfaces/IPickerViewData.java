// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview), which is not served here:
// an item that gives its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
