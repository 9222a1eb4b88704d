/*
 * Posts a fresh field-less UpdateEvent on the default EventBus as a signal.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class UpdateEvent {

    public static void post() {
        UpdateEvent event = new UpdateEvent();
        EventBus.getDefault().post(event);
    }

}
