/*
 * Posts a fresh field-less LogoutEvent on the default EventBus as a signal.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class LogoutEvent {

    public static void post() {
        LogoutEvent event = new LogoutEvent();
        EventBus.getDefault().post(event);
    }

}
