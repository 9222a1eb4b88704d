package app.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fendetor.aixinchou.login.dialog.LoginCallDialog;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.zenvotia.base.activity.ActivityDelegate;

import app.util.ToastUtils;

/**
 * Ways to reach customer service: the service phone line (the number the hotline text in
 * AppHelper shows) and the online service pages.
 */
public class ServiceHelper {

    public static final String SERVICE_PHONE = "400-1234567";

    /**
     * Asks whether to call the service line (call / close).
     */
    public static void showServiceCallDialog(ActivityDelegate activityContext) {
        if (activityContext == null || activityContext.getActivity() == null) {
            return;
        }
        new LoginCallDialog(activityContext).show();
    }

    /**
     * Opens the dialer with the service number filled in; the user still places the call.
     */
    public static void dialServicePhone(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE.replace("-", "")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("请拨打客服电话：" + SERVICE_PHONE);
        }
    }

    /**
     * Opens an online service page in the app's web screen.
     */
    public static void openWeb(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        SdChouWebActivity.start(context, url);
    }

    public static void openWebPage(Activity activity, String url) {
        openWeb(activity, url);
    }
}
