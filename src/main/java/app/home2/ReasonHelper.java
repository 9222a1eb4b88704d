package app.home2;

import com.zenvotia.base.activity.ActivityDelegate;

/**
 * Companion of the home "why choose us" card, bound to the screen that shows the card. The card's
 * figures and clicks are handled by ReasonPresenter; this keeps the screen it belongs to.
 */
public class ReasonHelper {

    private final ActivityDelegate activityDelegate;

    public ReasonHelper(ActivityDelegate activityDelegate) {
        this.activityDelegate = activityDelegate;
    }
}
