/*
 * Holds a string for the default EventBus. post sends an instance built by the no-argument
 * constructor, so its value is null.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class StringEvent {

    private String value;

    public StringEvent(String value) {
        this.value = value;
    }

    public static void post() {
        StringEvent event = new StringEvent();
        EventBus.getDefault().post(event);
    }

    public String getValue() {
        return value;
    }

    public StringEvent() {
    }
}
