package app.event;

import og.c_2;

/**
 * Event with no data; only its type matters to subscribers.
 */
public class LogoutEvent {

    public static void post() {
        LogoutEvent event = new LogoutEvent();
        c_2.c().k(event);
    }

}
