/*
 * Posts on the default EventBus: post sends an event whose text is null, while postText carries
 * the given string. Subscribers read it with getText.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TextEvent {

    private String text;

    public TextEvent() {
    }

    public static void post() {
        TextEvent event = new TextEvent();
        EventBus.getDefault().post(event);
    }

    public static void postText(String text) {
        TextEvent event = new TextEvent(text);
        EventBus.getDefault().post(event);
    }

    public TextEvent(String text) {
        this.text = text;
    }


    public String getText() {
        return text;
    }
}
