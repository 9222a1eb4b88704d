package app.event;

import og.c_2;

/**
 * Carries one boolean through the shared bus.
 */
public class BoolEvent {

    private boolean value;

    public BoolEvent(boolean value) {
        this.value = value;
    }

    public static void post(boolean value) {
        BoolEvent event = new BoolEvent(value);
        c_2.c().k(event);
    }

    public boolean getValue() {
        return value;
    }
}
