package app.event;

import og.c_2;

/**
 * Event with no data; only its type matters to subscribers.
 */
public class ClearEvent {

    public static void post() {
        ClearEvent event = new ClearEvent();
        c_2.c().k(event);
    }

}
