/*
 * Wraps one boolean and posts it on the default EventBus, where BoolEvent subscribers read it with
 * getValue.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class BoolEvent {

    private boolean value;

    public BoolEvent(boolean value) {
        this.value = value;
    }

    public static void post(boolean value) {
        BoolEvent event = new BoolEvent(value);
        EventBus.getDefault().post(event);
    }

    public boolean getValue() {
        return value;
    }
}
