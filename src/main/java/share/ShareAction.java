/*
 * Holds the payload that a share target sends; each subclass reads content in share() to build its
 * own platform request.
 */
package share;

import java.io.Serializable;

import net.rentarex.SharePayload;

public abstract class ShareAction<D extends SharePayload> implements Serializable {

    protected D content;

    public ShareAction(D content) {
        this.content = content;
    }

    public D getContent() {
        return content;
    }

    public abstract void share();

}
