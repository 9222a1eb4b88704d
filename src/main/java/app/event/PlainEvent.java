/*
 * Posts a fresh field-less PlainEvent on the default EventBus as a signal.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class PlainEvent {

    public static void post() {
        PlainEvent event = new PlainEvent();
        EventBus.getDefault().post(event);
    }

}
