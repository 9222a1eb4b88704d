/*
 * Provides the paging logic shared by the message lists: a subclass supplies the request, and this
 * class turns each page of results into adapter cells. It tracks the anchor id that the next
 * request continues from and whether another page exists. A fresh refresh resets both values, and
 * the first non-empty page gets a spacer cell at the top.
 */
package com.fendetor.aixinchou.messege.frag;

import android.text.TextUtils;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.net.BaseObserver;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouBaseRefreshRecyclerFragment;
import com.fendetor.aixinchou.model.message.MessageData;
import com.fendetor.aixinchou.model.message.MessageItem;
import com.fendetor.aixinchou.model.message.MessageItemAppExt;

import app.push2.ActionItemInfo;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.emptyadapter.EmptyPlaceholderAdapter;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import message.binder.ImageTextMessageBinder;
import message.binder.TextCardMessageBinder;
import message.binder.TextLinkMessageBinder;
import message.binder.TextMessageBinder;
import message.binder.WxMessageBinder;

public abstract class MessageBaseListFrag extends SDChouBaseRefreshRecyclerFragment {

    /**
     * 0 means no page has loaded yet; after each page it holds the server's anchor for the next
     * request.
     */
    protected long anchorId = 0;
    /**
     * When false, dataAcquire returns at once; only startUpdate or a failed request sets it back
     * to true.
     */
    protected boolean hasNextPage = true;

    @Override
    public void dataAcquire(int requestPage) {
        // requestPage is not used; paging follows anchorId alone.
        if (!hasNextPage) {
            return;
        }
        loadMessageData().flatMap(new Function<MessageData, ObservableSource<List<BaseAdapterItem>>>() {
            @Override
            public ObservableSource<List<BaseAdapterItem>> apply(MessageData messageData) throws Exception {
                List<BaseAdapterItem> data = new ArrayList<>();
                List<MessageItem> items = messageData.getList();
                int len = items != null ? items.size() : 0;
                // Only the first page (anchor still 0) that has at least one item gets the spacer,
                // so an empty first result stays empty.
                if (anchorId == 0 && len > 0) {
                    data.add(new EmptyPlaceholderAdapter()
                            .setOffsets(0, AppContext.getDimensionPixelOffset(R.dimen.sdchou_message_first_item_padding_t)));
                }
                for (int i = 0; i < len; i++) {
                    BaseAdapterItem baseAdapterItem = buildItemCell(items.get(i));
                    data.add(baseAdapterItem);
                }
                anchorId = messageData.getAnchorId();
                hasNextPage = messageData.isNextPage();
                return Observable.just(data);
            }
        }).compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<List<BaseAdapterItem>>() {
                    @Override
                    public void onErrorExt(Throwable e) {
                        super.onErrorExt(e);
                        // A failure allows paging again so the next load retries; anchorId keeps
                        // the value from the last successful page.
                        hasNextPage = true;
                    }

                    @Override
                    public void onNextExt(List<BaseAdapterItem> baseAdapterItems) {
                        super.onNextExt(baseAdapterItems);
                        updateData(baseAdapterItems);
                        // On the last page the items are delivered first, and then updateData is
                        // called a second time with null.
                        if (!hasNextPage) {
                            updateData(null);
                        }
                    }
                });
    }

    protected abstract Observable<MessageData> loadMessageData();

    private BaseAdapterItem buildItemCell(MessageItem messageItem) {

        int appAction = messageItem.getAppAction();
        MessageItemAppExt messageItemAppExt = messageItem.getAppExt();
        ActionItemInfo.Builder builder = ActionItemInfo.builder()
                .setCreateTime(messageItem.getCreateTime())
                .setDescription(messageItem.getContent())
                .setUrl(messageItem.getUrl())
                .setTitle(messageItem.getTitle())
                .setItemId(messageItem.getId())
                .setUserStatus(messageItem.getUserStatus())
                .setSubBusinessType(messageItem.getSubBusinessType());

        if (messageItemAppExt != null) {
            // The extension's action is used only when it is positive, and login follows the same
            // choice. Example: an extension action of 0 keeps the item's action and login 1; an
            // extension action of 2001 with login 0 gives action 2001 and login 0.
            appAction = messageItemAppExt.getAppAction() > 0 ? messageItemAppExt.getAppAction() : messageItem.getAppAction();
            int login = messageItemAppExt.getAppAction() > 0 ? messageItemAppExt.getLogin() : 1;

            builder.setUuid(messageItemAppExt.getUuid())
                    .setImageUrl(messageItemAppExt.getImageUrl())
                    .setSubAction(messageItemAppExt.getSubAction())
                    .setAppAction(appAction)
                    .setLogin(login);

            // The extension URL is used only when the item has no URL of its own; if both are
            // empty, the URL becomes an empty string.
            if (TextUtils.isEmpty(messageItem.getUrl())) {
                builder.setUrl(!TextUtils.isEmpty(messageItemAppExt.getUrl()) ? messageItemAppExt.getUrl() : "");
            }
        }
        ActionItemInfo actionItemInfo = builder.build();

        // The resolved action selects the cell type; any value not listed, including 0, falls back
        // to the plain text cell.
        switch (appAction) {
            case 1002:
                return new TextLinkMessageBinder(actionItemInfo);
            case 2001:
                return new ImageTextMessageBinder(actionItemInfo);
            case 2002:
                return new WxMessageBinder(actionItemInfo);
            case 2003:
                return new TextCardMessageBinder(actionItemInfo);
            default:
                return new TextMessageBinder(actionItemInfo);
        }
    }

    @Override
    protected synchronized void startUpdate() {
        // Both values are reset before super.startUpdate, so the reload starts again from anchor 0
        // and is not skipped by the last-page flag from an earlier load.
        anchorId = 0;
        hasNextPage = true;
        super.startUpdate();
    }
}
