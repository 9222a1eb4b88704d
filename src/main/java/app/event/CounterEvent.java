package app.event;

import og.c_2;

/**
 * Carries one int counter value through the shared bus.
 */
public class CounterEvent {

    private int value;

    public CounterEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        CounterEvent event = new CounterEvent(value);
        c_2.c().k(event);
    }

    public int getValue() {
        return value;
    }
}
