/*
 * Carries five share fields as Strings and is built only through the nested ShareInfoBuilder.
 * newBuilder starts empty, toBuilder starts from an existing instance, and build copies the
 * builder's current values into a new ShareContent. The getters return the stored references, and
 * no method changes a built instance.
 */
package app.share;

/**
 * Immutable share data; make a changed copy through toBuilder() rather than setters.
 */
public class ShareContent {
    /**
     * 内容id
     **/
    private String contentId;
    /***
     *分享地址
     */
    private String shareUrl;

    /**
     * 图片
     */
    private String imageUrl;

    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String description;


    /**
     * Every field of the new builder starts null.
     */
    public static ShareInfoBuilder newBuilder() {
        return new ShareInfoBuilder();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContentId() {
        return contentId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Copies all five fields, so callers can override one, such as shareUrl, and keep the rest.
     */
    public ShareInfoBuilder toBuilder() {
        // Example: content.toBuilder().setShareUrl(url).build() gives a new instance with the new
        // url and the other four fields unchanged, while content itself keeps its old url.
        return new ShareInfoBuilder()
                .setContentId(contentId)
                .setShareUrl(shareUrl)
                .setTitle(title)
                .setDescription(description)
                .setImageUrl(imageUrl);
    }

    /**
     * Only build() calls this, so instances always come from a builder and unset fields stay null.
     */
    private ShareContent(ShareInfoBuilder builder) {

        // Copies the values instead of keeping the builder, so later setter calls on the same
        // builder leave an instance already built unchanged.
        this.contentId = builder.contentId;
        this.shareUrl = builder.shareUrl;
        this.title = builder.title;
        this.description = builder.description;
        this.imageUrl = builder.imageUrl;
    }

    public static final class ShareInfoBuilder {
        private String contentId;
        private String shareUrl;
        private String imageUrl;
        private String title;
        private String description;

        /**
         * Private so builders are obtained only through newBuilder() or toBuilder().
         */
        private ShareInfoBuilder() {
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several contents.
         */
        public ShareContent build() {

            return new ShareContent(this);
        }

        public ShareInfoBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareInfoBuilder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public ShareInfoBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }
    }
}
