/*
 * Posts a fresh field-less ClearEvent on the default EventBus as a signal.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ClearEvent {

    public static void post() {
        ClearEvent event = new ClearEvent();
        EventBus.getDefault().post(event);
    }

}
