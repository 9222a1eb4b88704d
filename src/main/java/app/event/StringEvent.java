package app.event;

import og.c_2;

public class StringEvent {

    private String value;

    public StringEvent(String value) {
        this.value = value;
    }

    /**
     * Posts an event whose value is null.
     */
    public static void post() {
        StringEvent event = new StringEvent();
        c_2.c().k(event);
    }

    public String getValue() {
        return value;
    }

    public StringEvent() {
    }
}
