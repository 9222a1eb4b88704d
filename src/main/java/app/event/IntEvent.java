package app.event;

import og.c_2;

/**
 * Carries one int through the shared bus returned by c_2.c().
 */
public class IntEvent {

    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        IntEvent event = new IntEvent(value);
        c_2.c().k(event);
    }

    public int getValue() {
        return value;
    }
}
