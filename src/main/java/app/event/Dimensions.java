/*
 * Holds a width and a height with no setters, built only through a Builder because the constructor
 * is private and copies from the builder.
 */
package app.event;

public class Dimensions {

    private int width;
    private int height;

    public static Dimensions.Builder builder() {
        return new Dimensions.Builder();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private Dimensions(Dimensions.Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static final class Builder {
        private int width;
        private int height;

        private Builder() {
        }

        public Dimensions.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Dimensions.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Unset sides stay 0, so builder().setWidth(200).build() gives width 200 and height 0.
         */
        public Dimensions build() {
            return new Dimensions(this);
        }
    }
}
