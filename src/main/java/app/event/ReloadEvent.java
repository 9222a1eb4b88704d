/*
 * Posts a fresh field-less ReloadEvent on the default EventBus as a signal.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ReloadEvent {

    public static void post() {
        ReloadEvent event = new ReloadEvent();
        EventBus.getDefault().post(event);
    }

}
