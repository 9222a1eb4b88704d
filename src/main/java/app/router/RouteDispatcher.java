/*
 * Turns a hybrid-page route request into native navigation from the activity currently in front. A
 * route whose scheme contains "http" opens the web activity with the route's URL. Any other route
 * is matched by exact path against five known paths, and string parameters are read from the
 * route's map. An unmatched path does nothing.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import com.fendetor.aixinchou.main.FlutterDemoHideActivity;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import flutter.hybrid.RouteInfo;
import com.idlefish.flutterboost.FlutterBoost;
import app.router2.Router;

public class RouteDispatcher {

    public static void dispatchRoute(RouteInfo routeInfo) {
        Activity activity = FlutterBoost.instance().currentActivity();
        // This uses contains rather than equals, so both http and https schemes take this branch.
        if (routeInfo.getScheme().contains("http")) {
            SdChouWebActivity.start(activity, routeInfo.getUrl());
        } else {
            if (routeInfo.getPath().equals("/page/addCredit")) {
                // The userUuid parameter is only cast, so a missing key passes null on to the
                // property page.
                PropertyActivity.start(activity, (String) routeInfo.getParams().get("userUuid"), true);
            } else if (routeInfo.getPath().equals("/page/web")) {
                SdChouWebActivity.start(activity, (String) routeInfo.getParams().get("mUrl"));
            } else if (routeInfo.getPath().equals("/page/userInformationCollectionChecklist")) {
                    // This path goes through the router with no parameters, unlike the branches
                    // that start an activity directly.
                    Router.getInstance().buildPostcard("/page/userInformationCollectionChecklist")
                            .navigation();
            } else if (routeInfo.getPath().equals("/page/easterEgg")) {
                activity.startActivity(new Intent(activity, FlutterDemoHideActivity.class));
            } else if (routeInfo.getPath().equals("/page/refundSure")) {
                // A missing infoUuid yields null here, because the value is only cast and never
                // checked.
                String infoUuid = (String) routeInfo.getParams().get("infoUuid");
                Router.getInstance().buildPostcard("/refund/edit")
                        .withString("infoUuid", infoUuid)
                        .navigation();
            }
        }
    }
}
