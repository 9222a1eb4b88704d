package app.event;

import og.c_2;

/**
 * Event with no data; only its type matters to subscribers.
 */
public class ReloadEvent {

    public static void post() {
        ReloadEvent event = new ReloadEvent();
        c_2.c().k(event);
    }

}
