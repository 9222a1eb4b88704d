/*
 * Carries a QQ or Qzone link share from the share sheet to the SDK call. Title and summary are
 * fixed at construction. The target URL, one image URL, a list of image URLs, the starting
 * activity and a result listener are set afterwards. Only title and summary are final; the rest
 * stay null if never set.
 */
package news;

import android.app.Activity;

import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

import net.rentarex.SharePayload;

/**
 * A link share for QQ and Qzone: title, summary, target url and picture(s), plus the activity the
 * QQ SDK starts from. The activity and listener are not serialised with the payload.
 */
public class NewsContent implements SharePayload {

    private final String title;

    private final String summary;

    private String targetUrl;

    private String imageUrl;

    private ArrayList<String> imageUrls;

    /**
     * Transient because an Activity cannot be serialised; a deserialised copy has it null.
     */
    private transient Activity activity;

    private transient IUiListener listener;

    public NewsContent(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Stored as targetUrl, so the setter and getter names differ.
     */
    public void setShareUrl(String shareUrl) {
        this.targetUrl = shareUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImages(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(IUiListener listener) {
        this.listener = listener;
    }

    public IUiListener getListener() {
        return listener;
    }
}
