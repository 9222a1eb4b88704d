/*
 * One share-sheet row for QQ or Qzone. bindItemHolder picks the icon and label from the qzone
 * flag. A click closes the sheet, lets ShareHelper rewrite the share content, copies that into a
 * NewsContent and dispatches a QQ or Qzone share through SdkBridgeImpl.
 */
package shareitem;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.fendetor.aixinchou.share.viewholder.ShareItemHolder;
import com.zenvotia.base.adapter.BaseAdapterItem;

import java.util.ArrayList;

import app.bridge.SdkBridgeImpl;
import app.share.ShareHelper;
import app.share.ShareContent;
import news.NewsContent;
import share.QqShare;
import share.QzoneShare;

/**
 * Share-sheet entry for a QQ chat (qzone false) or Qzone (qzone true): the link, with the share
 * parameters ShareHelper adds, is sent as a news share.
 */
public class ShareQqItem extends BaseAdapterItem<ShareItemHolder> implements ShareItemHolder.ItemClickListener {

    private final ShareContent shareInfo;

    private final boolean qzone;

    private final ShareBottomDialog dialog;

    public ShareQqItem(ShareContent shareInfo, boolean qzone, ShareBottomDialog dialog) {
        super(ShareItemHolder.class);
        this.shareInfo = shareInfo;
        this.qzone = qzone;
        this.dialog = dialog;
    }

    @Override
    public void bindItemHolder(ShareItemHolder holder, int position, int totalCount) {
        holder.setImageRes(qzone ? R.drawable.sdchou_share_qzone : R.drawable.sdchou_share_qq)
                .setTitle(qzone ? R.string.sdchou_share_qzone : R.string.sdchou_share_qq)
                .setListener(this);
    }

    @Override
    public void onClick() {
        // The dialog is optional; without one the sheet is left as it is.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every field below comes from the returned content, not from shareInfo.
        ShareContent info = ShareHelper.shareToQq(shareInfo, qzone);
        NewsContent content = new NewsContent(info.getTitle(), info.getDescription());
        // The activity is read at click time from the adapter item's context.
        content.setActivity(mActivityContext.getActivity());
        content.setShareUrl(info.getShareUrl());
        content.setImageUrl(info.getImageUrl());
        if (qzone) {
            // Qzone takes a list of images. A missing image URL gives an empty list rather than a
            // list holding null.
            ArrayList<String> images = new ArrayList<>();
            if (info.getImageUrl() != null) {
                images.add(info.getImageUrl());
            }
            content.setImages(images);
            SdkBridgeImpl.getInstance().dispatch(new QzoneShare(content));
        } else {
            SdkBridgeImpl.getInstance().dispatch(new QqShare(content));
        }
    }
}
