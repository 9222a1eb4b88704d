package app.event;

import og.c_2;

/**
 * Event with no data; only its type matters to subscribers.
 */
public class PlainEvent {

    public static void post() {
        PlainEvent event = new PlainEvent();
        c_2.c().k(event);
    }

}
