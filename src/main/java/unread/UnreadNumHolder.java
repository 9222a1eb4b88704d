/*
 * Construction wires everything up. It finds the count view, hides the badge, subscribes to the
 * default EventBus and hooks the page's destroy callback to release. Each instance therefore
 * listens exactly as long as its page lives.
 */
package unread;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fendetor.aixinchou.R;
import com.zenvotia.base.activity.ActivityDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Dimensions;
import app.lifecycle.ActivityCallbacksAdapter;

/**
 * Unread-message badge of the message centre: listens for the unread counts (Dimensions: width =
 * device messages, height = user messages) and shows their sum in the badge, which is hidden at
 * zero. It stops listening when the page is destroyed.
 */
public class UnreadNumHolder {

    /**
     * Counts above this show as "99+", e.g. 150 shows "99+", so the badge text is at most three
     * characters.
     */
    private static final int MAX_SHOWN = 99;

    private final View root;

    private final TextView numView;

    public UnreadNumHolder(ActivityDelegate activityContext, View root) {
        this.root = root;
        this.numView = root == null ? null : (TextView) root.findViewById(R.id.tv_unread_num);
        // The badge starts hidden until the first count event arrives.
        setCount(0);
        EventBus.getDefault().register(this);
        activityContext.setCallback(new ActivityCallbacksAdapter() {
            @Override
            public boolean onActivityDestroyed(Activity activity) {
                release();
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Dimensions dimensions) {
        // Negative parts count as zero, e.g. width -1 and height 3 show 3.
        setCount(Math.max(0, dimensions.getWidth()) + Math.max(0, dimensions.getHeight()));
    }

    public void setCount(int count) {
        if (root == null) {
            return;
        }
        root.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (numView != null) {
            numView.setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
        }
    }

    /**
     * Checks registration first, so calling this a second time does nothing.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
