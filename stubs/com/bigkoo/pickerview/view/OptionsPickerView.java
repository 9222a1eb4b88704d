// Stand-in for Android-PickerView (com.bigkoo.pickerview, in the app's modified form), which is not served here:
// one to three wheels of options, either linked (each column lists the children of the one
// before: setPicker) or independent (setNPicker).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Three wheels are always created, and a picker that is not needed is hidden. In linked mode,
 * choosing in the first wheel reloads the second from linked2 at that index and resets it to 0,
 * and the third from linked3 at both positions. The change listener fires after any wheel settles.
 * The select listener gets all three positions, hidden wheels included.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wv1 = addWheel();
        wv2 = addWheel();
        wv3 = addWheel();
        wv1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked) {
                    fillLinked(index, 0);
                }
                notifyChanged();
            }
        });
        wv2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked) {
                    fillLinked(wv1.getCurrentItem(), index);
                }
                notifyChanged();
            }
        });
        wv3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        linked2 = options2Items;
        linked3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        fillLinked(0, 0);
    }

    /** Independent columns; a call with new lists keeps the current positions where they still fit. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        setColumn(wv1, options1Items);
        setColumn(wv2, options2Items);
        setColumn(wv3, options3Items);
    }

    private void setColumn(WheelView wheel, List<T> items) {
        int current = wheel.getCurrentItem();
        wheel.setVisibility(items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(current);
    }

    private void fillLinked(int option1, int option2) {
        // A missing linked2 list, or an index past its end, gives an empty column rather than an
        // error.
        List<T> second = linked2 != null && option1 < linked2.size() ? linked2.get(option1) : null;
        wv2.setVisibility(linked2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wv2.setAdapter(new ArrayWheelAdapter<>(second));
        wv2.setCurrentItem(option2);
        List<List<T>> thirdLevel = linked3 != null && option1 < linked3.size() ? linked3.get(option1) : null;
        List<T> third = thirdLevel != null && wv2.getCurrentItem() < thirdLevel.size() ? thirdLevel.get(wv2.getCurrentItem()) : null;
        wv3.setVisibility(linked3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wv3.setAdapter(new ArrayWheelAdapter<>(third));
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), btnSubmit);
        }
    }
}
