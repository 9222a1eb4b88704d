package app.router;

import android.app.Activity;
import android.content.Intent;

import com.fendetor.aixinchou.main.FlutterDemoHideActivity;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import flutter.hybrid.RouteInfo;
import boost.BoostManager;
import route.Router;

public class RouteDispatcher {

    /**
     * URLs whose scheme contains "http" open in the web page; otherwise the path picks the target,
     * and an unknown path does nothing.
     */
    public static void dispatchRoute(RouteInfo routeInfo) {
        Activity activity = BoostManager.getInstance().getCurrentActivity();
        if (routeInfo.getScheme().contains("http")) {
            SdChouWebActivity.openUrl(activity, routeInfo.getUrl());
        } else {
            if (routeInfo.getPath().equals("/page/addCredit")) {
                // Expects the userUuid parameter to be a String; any other type fails the cast.
                PropertyActivity.start(activity, (String) routeInfo.getParams().get("userUuid"), true);
            } else if (routeInfo.getPath().equals("/page/web")) {
                // The target URL comes from the "mUrl" parameter, not from the route's own URL.
                SdChouWebActivity.openUrl(activity, (String) routeInfo.getParams().get("mUrl"));
            } else if (routeInfo.getPath().equals("/page/userInformationCollectionChecklist")) {
                    Router.getInstance().build("/page/userInformationCollectionChecklist")
                            .navigation();
            } else if (routeInfo.getPath().equals("/page/easterEgg")) {
                activity.startActivity(new Intent(activity, FlutterDemoHideActivity.class));
            } else if (routeInfo.getPath().equals("/page/refundSure")) {
                // Passes infoUuid on to the refund edit page; it may be null if the parameter is
                // missing.
                String infoUuid = (String) routeInfo.getParams().get("infoUuid");
                Router.getInstance().build("/refund/edit")
                        .withString("infoUuid", infoUuid)
                        .navigation();
            }
        }
    }
}
