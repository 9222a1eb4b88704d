/*
 * Holds the extra action data of a message: a uuid, link, image, title, description and three
 * integer codes. Instances come from its Builder, which passes eight values through the private
 * constructor, or are filled directly by Gson in MessageItem.getAppExt; the class has no setters.
 */
package com.fendetor.aixinchou.model.message;

public class MessageItemAppExt {

    private String uuid;
    private String url;

    private String imageUrl;
    private String title;
    private String description;

    private int subAction;
    private int appAction;
    private int login;

    /**
     * Starts a fresh Builder; fields not set on it stay null or 0 in the built object, as when
     * MessageItem sets only the uuid.
     */
    public static Builder newMessageItemAppExt() {
        return new Builder();
    }


    public int getAppAction() {
        return appAction;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLogin() {
        return login;
    }

    public int getSubAction() {
        return subAction;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Lists all eight fields, quoting the strings, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "MessageItemAppExt{" +
                "uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", subAction=" + subAction +
                ", appAction=" + appAction +
                ", login=" + login +
                '}';
    }

    /**
     * Copies each Builder field once, so changing the Builder after build() does not alter objects
     * already built.
     */
    private MessageItemAppExt(Builder builder) {
        uuid = builder.uuid;
        url = builder.url;
        imageUrl = builder.imageUrl;
        title = builder.title;
        description = builder.description;
        subAction = builder.subAction;
        appAction = builder.appAction;
        login = builder.login;
    }


    /**
     * Each setter stores its value and returns the same Builder, so calls chain and a later call
     * to the same setter replaces the earlier value.
     */
    public static final class Builder {
        private String uuid;
        private String url;
        private String imageUrl;
        private String title;
        private String description;
        private int subAction;
        private int appAction;
        private int login;

        private Builder() {
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder subAction(int subAction) {
            this.subAction = subAction;
            return this;
        }

        public Builder appAction(int appAction) {
            this.appAction = appAction;
            return this;
        }

        public Builder login(int login) {
            this.login = login;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new, separate object from the Builder's
         * current values.
         */
        public MessageItemAppExt build() {
            return new MessageItemAppExt(this);
        }
    }
}
