/*
 * post sends a caller-built event, and setVisible returns the same event so it can be chained
 * straight into post.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class VisibilityEvent {

    private boolean visible;

    public static void post(VisibilityEvent event) {
        EventBus.getDefault().post(event);
    }

    public VisibilityEvent setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

}
