package app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.fendetor.aixinchou.check.CheckActivity;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.jph.takephoto.model.TImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Continues a raise draft saved on the server without its patient information: the check page
 * opens with the draft's title, text, amount and pictures, as the draft dialog of RaiseActivity
 * does.
 */
public class RaiseCacheHelper {

    public static void showRaiseCache(Activity activity, RaiseCacheInfo cacheInfo) {
        if (activity == null || cacheInfo == null) {
            return;
        }
        List<TImage> images = new ArrayList<>();
        String pictureUrl = cacheInfo.getPictureUrl();
        if (!TextUtils.isEmpty(pictureUrl)) {
            // The cached picture urls are one comma-separated string.
            for (String url : pictureUrl.split(",")) {
                if (!TextUtils.isEmpty(url)) {
                    images.add(TImage.of(url));
                }
            }
        }
        CheckActivity.start(activity, cacheInfo.getTitle(), cacheInfo.getContent(),
                String.valueOf(cacheInfo.getTargetAmount()), images, "", cacheInfo.getId());
    }
}
