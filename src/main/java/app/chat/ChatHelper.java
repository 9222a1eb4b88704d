/*
 * Holds the ActivityDelegate of the page that created it and hands it back unchanged; nothing else
 * is stored.
 */
package app.chat;

import com.zenvotia.base.activity.ActivityDelegate;

/**
 * Chat-service entry of the home service card; it keeps the page it belongs to.
 */
public class ChatHelper {

    private final ActivityDelegate activityContext;

    public ChatHelper(ActivityDelegate activityContext) {
        this.activityContext = activityContext;
    }

    public ActivityDelegate getActivityContext() {
        return activityContext;
    }
}
