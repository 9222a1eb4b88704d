package app.event;

import og.c_2;

public class TextEvent {

    private String text;

    public TextEvent() {
    }

    /**
     * Posts an event whose text is null; use postText to send content.
     */
    public static void post() {
        TextEvent event = new TextEvent();
        c_2.c().k(event);
    }

    public static void postText(String text) {
        TextEvent event = new TextEvent(text);
        c_2.c().k(event);
    }

    public TextEvent(String text) {
        this.text = text;
    }


    public String getText() {
        return text;
    }
}
