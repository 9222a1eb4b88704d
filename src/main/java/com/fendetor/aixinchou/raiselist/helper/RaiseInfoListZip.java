/*
 * Holds the three results of the raise list load, the cached record, the item list and the
 * rejection, as read-only fields set through its Builder. The builder's setters each return the
 * builder so calls chain, and build copies the three references into a new instance. Reassigning a
 * builder field after build doesn't change an instance already built.
 */
package com.fendetor.aixinchou.raiselist.helper;

import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseItemInfo;
import com.fendetor.aixinchou.model.RaiseRejectInfo;

import java.util.List;

public class RaiseInfoListZip {

    private RaiseCacheInfo raiseCacheInfo;
    private List<RaiseItemInfo> raiseItemInfoList;
    private RaiseRejectInfo raiseRejectInfo;

    /**
     * This is the only way to get a Builder, because its constructor is private.
     */
    public static RaiseInfoListZip.Builder newRaiseInfoListZip() {
        return new RaiseInfoListZip.Builder();
    }

    public RaiseCacheInfo getRaiseCacheInfo() {
        return this.raiseCacheInfo;
    }

    public List<RaiseItemInfo> getRaiseItemInfoList() {
        return this.raiseItemInfoList;
    }

    public RaiseRejectInfo getRaiseRejectInfo() {
        return this.raiseRejectInfo;
    }

    /**
     * Private, so instances come only from Builder.build. Any field that was never set stays null.
     */
    private RaiseInfoListZip(RaiseInfoListZip.Builder builder) {
        this.raiseRejectInfo = builder.raiseRejectInfo;
        this.raiseCacheInfo = builder.raiseCacheInfo;
        this.raiseItemInfoList = builder.raiseItemInfoList;
    }

    public static final class Builder {
        private RaiseCacheInfo raiseCacheInfo;
        private List<RaiseItemInfo> raiseItemInfoList;
        private RaiseRejectInfo raiseRejectInfo;

        /**
         * Can be called more than once; each call gives a new snapshot of the builder's current
         * references.
         */
        public RaiseInfoListZip build() {
            return new RaiseInfoListZip(this);
        }

        public RaiseInfoListZip.Builder raiseCacheInfo(RaiseCacheInfo raiseCacheInfo) {
            this.raiseCacheInfo = raiseCacheInfo;
            return this;
        }

        public RaiseInfoListZip.Builder raiseItemInfoList(List<RaiseItemInfo> items) {
            this.raiseItemInfoList = items;
            return this;
        }

        public RaiseInfoListZip.Builder raiseRejectInfo(RaiseRejectInfo raiseRejectInfo) {
            this.raiseRejectInfo = raiseRejectInfo;
            return this;
        }

        private Builder() {
        }

    }
}
