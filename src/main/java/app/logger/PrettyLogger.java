/*
 * Printer configured through its nested builder with a method count, method offset, thread-info
 * flag, format strategy and tag. The fields are final and are copied once from the builder when
 * the logger is constructed.
 */
package app.logger;

public class PrettyLogger implements Printer {
    private final int methodCount;
    private final int methodOffset;
    private final boolean showThreadInfo;
    private final FormatStrategy formatStrategy;
    private final String tag;

    public static PrettyLogger.Builder newBuilder() {
        return new PrettyLogger.Builder();
    }

    private PrettyLogger(PrettyLogger.Builder builder) {
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.showThreadInfo = builder.showThreadInfo;
        this.formatStrategy = builder.formatStrategy;
        this.tag = builder.tag;
    }

    /**
     * Defaults are 2 methods, offset 0, thread info shown and tag PRETTY_LOGGER; only newBuilder
     * can create a builder, since its constructor is private.
     */
    public static class Builder {
        private int methodCount = 2;
        private int methodOffset = 0;
        private boolean showThreadInfo = true;
        private FormatStrategy formatStrategy;
        private String tag = "PRETTY_LOGGER";

        public PrettyLogger build() {
            // No setter fills formatStrategy, so build always takes this branch on its first call.
            // The strategy stays on the builder, so later builds from the same builder share one
            // DefaultFormatStrategy.
            if (this.formatStrategy == null) {
                this.formatStrategy = new DefaultFormatStrategy();
            }

            return new PrettyLogger(this);
        }

        public PrettyLogger.Builder setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public PrettyLogger.Builder setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public PrettyLogger.Builder setShowThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public PrettyLogger.Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        private Builder() {
        }
    }
}
