/*
 * Converts between dp, px and sp using the display metrics of the BaseApplication context, so
 * results follow the device's density and font scale.
 */
package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenvotia.common.base.BaseApplication;

/**
 * 单位转换工具
 */

public class DensityUtils {
    private static final String TAG = DensityUtils.class.getSimpleName();

    /**
     * dp单位 转为px.
     *
     * @param pValue dp 值
     * @return px 值
     */
    public static int dp2px(float pValue) {
        DisplayMetrics metrics = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        // The float result is cast to int, which truncates: at density 2.625, 10 dp gives 26.25
        // and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, metrics);
    }

    /**
     * px单位 转为sp.
     *
     * @param pValue px 值
     * @return sp 值
     */
    public static float px2sp(float pValue) {
        float fontRatio = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity, which includes the user's font scale: 30 px at a scaledDensity
        // of 3.0 gives 10 sp.
        return pValue / fontRatio;
    }

    public static float getDensity() {
        DisplayMetrics metrics = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        Logger.trace(TAG, "Density is " + density);
        return density;
    }
}
