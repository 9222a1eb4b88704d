/*
 * Models a pushed message with ids, type, action, title, subtitle, URL, content, an ext JSON
 * string and a sub-business type. It is created only through its Builder, whose setters fill
 * eleven fields that the private constructor copies; there are no setters, and only getExt later
 * changes a field, rewriting ext while parsing it into a PushTransmitMessageExt.
 */
package com.fendetor.aixinchou.model.message;

import android.text.TextUtils;

import com.google.gson.Gson;

public class PushTransmitMessage {

    private String id;
    private String msgId;
    private String userId;
    private String type;
    private int action;
    private String title;
    private String subtitle;
    private String url;
    private String content;
    private String ext;
    private int subBizType;

    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null for a null or empty ext and for text Gson cannot parse; unlike
     * MessageItem.getAppExt there is no key check or plain-uuid case, so any text goes straight to
     * Gson.
     */
    public PushTransmitMessageExt getExt() {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        // Turns each /" into " and stores the result back, so getExtStr returns the rewritten text
        // after this call.
        ext = ext.replace("/\"", "\"");
        PushTransmitMessageExt pushTransmitMessageExt = null;
        // A new Gson is made per call and the result is not cached, so each call parses again and
        // returns a new object.
        Gson gson = new Gson();
        try {
            pushTransmitMessageExt = gson.fromJson(ext, PushTransmitMessageExt.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushTransmitMessageExt;
    }

    public String getExtStr() {
        return ext;
    }

    public String getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getSubBizType() {
        return subBizType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Private, so build() is the only way to create an instance; each field is copied once, and
     * later Builder changes leave built messages untouched.
     */
    private PushTransmitMessage(Builder builder) {
        id = builder.id;
        msgId = builder.msgId;
        userId = builder.userId;
        type = builder.type;
        action = builder.action;
        title = builder.title;
        subtitle = builder.subtitle;
        url = builder.url;
        content = builder.content;
        ext = builder.ext;
        subBizType = builder.subBizType;
    }

    public static Builder newPushTransmitMessage() {
        return new Builder();
    }


    /**
     * Setters take their value as val, store it and return this Builder for chaining; values never
     * set stay null or 0.
     */
    public static final class Builder {
        private String id;
        private String msgId;
        private String userId;
        private String type;
        private int action;
        private String title;
        private String subtitle;
        private String url;
        private String content;
        private String ext;
        private int subBizType;

        private Builder() {
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder msgId(String val) {
            msgId = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder action(int val) {
            action = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder subtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder ext(String val) {
            ext = val;
            return this;
        }

        public Builder subBizType(int val) {
            subBizType = val;
            return this;
        }

        public PushTransmitMessage build() {
            return new PushTransmitMessage(this);
        }
    }
}
