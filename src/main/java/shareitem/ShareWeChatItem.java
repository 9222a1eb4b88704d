/*
 * Builds one entry of the share bottom sheet. bindItemHolder picks the timeline or chat icon and
 * title by the timeline flag and makes the item its holder's click listener. onClick closes the
 * sheet, has ShareHelper.shareToWechat derive the WeChat content from shareInfo, and dispatches it
 * through the SDK bridge as a web-page payload.
 */
package shareitem;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.fendetor.aixinchou.share.viewholder.ShareItemHolder;
import com.zenvotia.base.adapter.BaseAdapterItem;

import app.bridge.SdkBridgeImpl;
import app.share.ShareHelper;
import app.share.ShareContent;
import net.rentarex.WebPagePayload;
import share.WeChatSessionShare;
import share.WeChatTimelineShare;

/**
 * Share-sheet entry for a WeChat chat (timeline false) or the WeChat timeline (timeline true): the
 * link, with the share parameters ShareHelper adds, is sent as a web page.
 */
public class ShareWeChatItem extends BaseAdapterItem<ShareItemHolder> implements ShareItemHolder.ItemClickListener {

    private final ShareContent shareInfo;

    private final boolean timeline;

    private final ShareBottomDialog dialog;

    public ShareWeChatItem(ShareContent shareInfo, boolean timeline, ShareBottomDialog dialog) {
        super(ShareItemHolder.class);
        this.shareInfo = shareInfo;
        this.timeline = timeline;
        this.dialog = dialog;
    }

    @Override
    public void bindItemHolder(ShareItemHolder holder, int position, int totalCount) {
        holder.setImageRes(timeline ? R.drawable.sdchou_share_timeline : R.drawable.sdchou_share_wechat)
                .setTitle(timeline ? R.string.sdchou_share_timeline : R.string.sdchou_share_wechat)
                .setListener(this);
    }

    @Override
    public void onClick() {
        // The sheet is optional; without one the share still goes out.
        if (dialog != null) {
            dialog.dismiss();
        }
        // What is shared is the content returned here, not shareInfo itself, so title,
        // description, URL and thumbnail all come from info.
        ShareContent info = ShareHelper.shareToWechat(shareInfo, timeline);
        WebPagePayload payload = new WebPagePayload(info.getTitle(), info.getDescription())
                .setUrl(info.getShareUrl())
                .setThumbUrl(info.getImageUrl());
        // Both commands get the same payload; only the flag decides whether it targets the
        // timeline or a chat.
        SdkBridgeImpl.getInstance().dispatch(timeline ? new WeChatTimelineShare(payload) : new WeChatSessionShare(payload));
    }
}
