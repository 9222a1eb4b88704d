/*
 * Carries one page of messages: the item list, a count, an anchor id and a flag for whether a next
 * page exists, all read-only.
 */
package com.fendetor.aixinchou.model.message;

import java.util.List;

public class MessageData {

    private boolean nextPage;
    private long anchorId;
    private int count;
    private List<MessageItem> list;

    public long getAnchorId() {
        return anchorId;
    }

    public int getCount() {
        return count;
    }

    public List<MessageItem> getList() {
        return list;
    }

    public boolean isNextPage() {
        return nextPage;
    }
}
