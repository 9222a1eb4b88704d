package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries one int through the shared bus returned by EventBus.getDefault().
 */
public class IntEvent {

    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        IntEvent event = new IntEvent(value);
        EventBus.getDefault().post(event);
    }

    public int getValue() {
        return value;
    }
}
