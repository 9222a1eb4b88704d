package app.event;

import og.c_2;

/**
 * Carries one int progress value through the shared bus.
 */
public class ProgressEvent {

    private int value;

    public ProgressEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        c_2.c().k(new ProgressEvent(value));
    }

    public int getValue() {
        return value;
    }
}
