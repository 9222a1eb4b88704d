package app.helper;

import com.zenvotia.base.activity.ActivityDelegate;

import app.util.SpUtils;
import app.router2.Router;

/**
 * Keeps the onboarding state: whether the guide screen has been shown, and the answer of the
 * one-question guide that the ad requests send as the user label.
 */
public class GuideManager {

    private static final String SP_NAME = "guide";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_QUESTION_ITEM = "question_item";

    public static void saveQuestionItem(String item) {
        SpUtils.getInstance().setSpName(SP_NAME).putString(KEY_QUESTION_ITEM, item);
    }

    public static String getQuestionItem() {
        return SpUtils.getInstance().setSpName(SP_NAME).getString(KEY_QUESTION_ITEM, "");
    }

    /**
     * Set once the main screen or the guide has been passed, so the guide opens only on the first
     * launch.
     */
    public static void markGuideShown() {
        SpUtils.getInstance().setSpName(SP_NAME).putBoolean(KEY_GUIDE_SHOWN, true);
    }

    public static boolean isGuideShown() {
        return SpUtils.getInstance().setSpName(SP_NAME).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    /**
     * The guide opens while it has never been shown; otherwise, at launch, the main screen opens.
     * Outside launch the current screen stays.
     */
    public static void checkGuideOnLaunch(boolean launching) {
        if (!isGuideShown()) {
            Router.getInstance().buildPostcard("/main/guide").navigation();
        } else if (launching) {
            Router.getInstance().buildPostcard("/main/container").navigation();
        }
    }

    /**
     * The guide's login button: the login page in the guide flow, where skipping opens the main
     * screen.
     */
    public static void routeAfterGuide(ActivityDelegate delegate) {
        Router.getInstance().buildPostcard("/account/login")
                .withBoolean("from_guide", true)
                .navigation(delegate.getActivity());
    }
}
