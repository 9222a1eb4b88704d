/*
 * A plain-text share whose text is independent of the inherited description, which getDescription
 * still returns.
 */
package net.rentarex;

/**
 * 使用自身的 text 作为 getText 的返回值
 */
public class TextPayload extends BaseSharePayload {
    /**
     * Set by setText; until then getText returns null.
     */
    private String text;

    @Override
    public String getText() {
        return text;
    }

    public TextPayload setText(String text) {
        this.text = text;
        return this;
    }
}
