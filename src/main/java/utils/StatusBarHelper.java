/*
 * Configures the status bar by API level. From API 23, StatusBarUtil sets a white or transparent
 * bar with dark icons; below it, WindowUtils initializes the window against the action bar
 * container and paints the bar black. setStatusBarPlaceholderHeight sizes a placeholder view to
 * the bar height on API 23+ and collapses it below, so layouts that draw under the bar stay
 * aligned with the chosen style.
 */
package utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.R;

import app.util3.AppContext;
import app.util3.StatusBarUtil;
import statusbar.WindowUtils;

public class StatusBarHelper {


    /**
     *     亮色状态栏
     */
    public static void setLightStatusBar(Activity activity) {
        // Below API 23 the bar is painted black instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(activity, Color.WHITE, 0);
            StatusBarUtil.setLightStatusBar(activity);
        } else {
            WindowUtils.initWindow(activity.getWindow(), R.id.action_bar_container);
            WindowUtils.setStatusBarColor(activity, Color.BLACK);
        }
    }


    /**
     * 设置statusbar 占位
     */
    public static void setStatusBarPlaceholderHeight(View vStatuBar) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusbarHeight = StatusBarUtil.getStatusBarHeight(AppContext.getContext());

            // Falls back to the sdchou_status_bar_height dimension when StatusBarUtil reports 0 or
            // less.
            statusbarHeight = statusbarHeight > 0 ? statusbarHeight :  AppContext.getDimensionPixelOffset(com.fendetor.aixinchou.R.dimen.sdchou_status_bar_height);
            if (vStatuBar != null) {
                vStatuBar.setVisibility(View.VISIBLE);
                // The existing LayoutParams are changed in place without requestLayout, so the
                // height applies on the next layout pass.
                vStatuBar.getLayoutParams().height = statusbarHeight;
            }
        }else if(vStatuBar!=null){
            // Below API 23 the placeholder is hidden with zero height, since the bar is not drawn
            // over.
            vStatuBar.setVisibility(View.GONE);
            vStatuBar.getLayoutParams().height = 0;
        }
    }


    /**
     * 6.0 以上全屏显黑色字
     */
    public static void setDarkStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A transparent bar lets full-screen content show beneath it while the icons stay
            // dark.
            StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT, 0);
            StatusBarUtil.setLightStatusBar(activity);
        } else {
            WindowUtils.initWindow(activity.getWindow(), R.id.action_bar_container);
            WindowUtils.setStatusBarColor(activity, Color.BLACK);
        }
    }
}
