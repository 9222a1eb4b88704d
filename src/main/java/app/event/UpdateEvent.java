package app.event;

import og.c_2;

/**
 * Event with no data; only its type matters to subscribers.
 */
public class UpdateEvent {

    public static void post() {
        UpdateEvent event = new UpdateEvent();
        c_2.c().k(event);
    }

}
