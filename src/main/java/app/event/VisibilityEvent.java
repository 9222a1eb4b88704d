package app.event;

import og.c_2;

/**
 * The caller builds and configures the event, then posts it with post().
 */
public class VisibilityEvent {

    private boolean visible;

    public static void post(VisibilityEvent event) {
        c_2.c().k(event);
    }

    public VisibilityEvent setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

}
