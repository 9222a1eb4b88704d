package app.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.zenvotia.common.base.BaseApplication;

import app.activity.ActivityRegistry;

/**
 * Opens what a server-given url points at: http(s) pages in the app's web screen, any other
 * scheme through the system (an app link).
 */
public class RouterHelper {

    public static void navigateByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : BaseApplication.getInstance();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (activity != null) {
                SdChouWebActivity.start(activity, url);
            } else {
                Intent intent = new Intent(context, SdChouWebActivity.class);
                intent.putExtra("key_web_view_url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
