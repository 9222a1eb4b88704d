// Stand-in for Android-PickerView (com.bigkoo.pickerview, in the app's modified form), which is not served here:
// wheels for the year, month, day, hour, minute and second switched on by the builder's type,
// starting at the current time.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Six wheels of labelled strings start at the current time. The day wheel is rebuilt whenever the
 * year or month changes, and the day is clamped to the new month's length: index 30 (day 31) in
 * March becomes index 29 (day 30) on moving to April.
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setCyclic(false);
            if (!options.type[i]) {
                wheels[i].setVisibility(android.view.View.GONE);
            }
        }
        wheels[0].setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR, 0)));
        wheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12, 1)));
        wheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23, 3)));
        wheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59, 4)));
        wheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59, 5)));
        wheels[0].setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setCurrentItem(now.get(Calendar.MONTH));
        fillDays(now.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(now.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(now.get(Calendar.SECOND));
        OnItemSelectedListener refreshDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays(wheels[2].getCurrentItem());
            }
        };
        wheels[0].setOnItemSelectedListener(refreshDays);
        wheels[1].setOnItemSelectedListener(refreshDays);
    }

    private static List<String> range(int from, int to, int label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((label >= 3 && i < 10 ? "0" + i : String.valueOf(i)) + LABELS[label]);
        }
        return list;
    }

    private void fillDays(int dayIndex) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days, 2)));
        wheels[2].setCurrentItem(Math.min(dayIndex, days - 1));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        // Hidden hour, minute and second wheels give 0 below. Hidden year, month and day wheels
        // still give their current positions.
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1);
        for (int i = 3; i < 6; i++) {
            c.set(FIELDS[i], mPickerOptions.type[i] ? wheels[i].getCurrentItem() : 0);
        }
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), btnSubmit);
    }
}
