/*
 * Wraps one int and posts it on the default EventBus, where CounterEvent subscribers read it with
 * getValue.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class CounterEvent {

    private int value;

    public CounterEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        CounterEvent event = new CounterEvent(value);
        EventBus.getDefault().post(event);
    }

    public int getValue() {
        return value;
    }
}
