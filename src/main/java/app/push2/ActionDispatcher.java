/*
 * Lazily created singleton that turns an ActionItemInfo into PushData and hands it to
 * PushHandler's push-click handling, so message actions and push clicks share one path.
 */
package app.push2;

import android.text.TextUtils;

import app.push.PushData;
import app.push.PushHandler;

/**
 * Opens the target of a message or push action: its url, behind the login gate PushHandler applies
 * to pushes when the action needs a logged-in user. An action without a url opens nothing.
 */
public class ActionDispatcher {

    private static volatile ActionDispatcher instance;

    public static ActionDispatcher getInstance() {
        // Double-checked locking on a volatile field: only the first callers take the lock, and
        // the instance is created once.
        if (instance == null) {
            synchronized (ActionDispatcher.class) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(ActionItemInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        // The conversion happens only after the url check, so PushHandler never receives an action
        // with an empty url from here.
        PushHandler.handlePushClick(toPushData(info));
    }

    /**
     * The same action as the push_data the splash and the main screen read: its url, and whether
     * it needs a logged-in user.
     */
    public static PushData toPushData(ActionItemInfo info) {
        PushData data = new PushData();
        data.setName(info.getUrl());
        // Only a login value of exactly 1 sets enabled; 0 or any other number leaves it false. The
        // url is stored as the name.
        data.setEnabled(info.getLogin() == 1);
        return data;
    }
}
