/*
 * Wraps one int and posts it on the default EventBus for ProgressEvent subscribers to read.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ProgressEvent {

    private int value;

    public ProgressEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        EventBus.getDefault().post(new ProgressEvent(value));
    }

    public int getValue() {
        return value;
    }
}
