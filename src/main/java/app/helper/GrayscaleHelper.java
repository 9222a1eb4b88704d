/*
 * Shared static state: the list of registered views and one flag. fetchMourningMode updates the
 * flag from remote config and repaints every registered view. addGrayView applies the current flag
 * at once, so a view added before the fetch returns is shown in normal colour until the fetch
 * repaints it. Views stay in the list until removeGrayView is called.
 */
package app.helper;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.fendetor.aixinchou.model.GrayMode;

import java.util.ArrayList;
import java.util.List;

import app.callback.Callback;
import app.hawkeye.HawkeyeDataLoader;

/**
 * Mourning mode: while the remote switch is open, the registered views are drawn in grey.
 */
public class GrayscaleHelper {

    /**
     * Holds strong references until removal. addGrayView keeps each view in it at most once.
     */
    private static final List<View> grayViews = new ArrayList<>();

    private static boolean grayOpen;

    /**
     * Reads the switch from the remote config ("grayModeAndroid", a GrayMode JSON) and applies it
     * to every registered view.
     */
    public static void fetchMourningMode() {
        HawkeyeDataLoader.loadData("grayModeAndroid", new Callback<String>() {
            @Override
            public void accept(String value) {
                // An empty value, JSON that cannot be parsed, or a null parse result all leave the
                // mode null, which counts as closed.
                GrayMode mode = null;
                if (!TextUtils.isEmpty(value)) {
                    try {
                        mode = new Gson().fromJson(value, GrayMode.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                grayOpen = mode != null && mode.isOpen();
                for (View view : grayViews) {
                    apply(view);
                }
            }
        });
    }

    public static void addGrayView(View view) {
        if (view == null) {
            return;
        }
        if (!grayViews.contains(view)) {
            grayViews.add(view);
        }
        apply(view);
    }

    public static void addGrayViews(View... views) {
        for (View view : views) {
            addGrayView(view);
        }
    }

    public static void removeGrayView(View view) {
        if (view == null) {
            return;
        }
        grayViews.remove(view);
        // Always drops the layer, so a removed view goes back to normal drawing even if grey mode
        // is on.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public static void removeGrayViews(View... views) {
        for (View view : views) {
            removeGrayView(view);
        }
    }

    private static void apply(View view) {
        if (!grayOpen) {
            // When the switch is closed, a view that was grey before goes back to normal drawing.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 keeps only luminance, so every colour becomes the grey of the same
        // brightness.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The paint's filter is applied when the hardware layer is composited, so the view and all
        // of its children are drawn in grey.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
