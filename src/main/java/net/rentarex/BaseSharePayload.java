/*
 * Title and description pair that the share payload types extend. getText returns the description,
 * so a subclass that overrides getText changes only the text, not getDescription.
 */
package net.rentarex;

/**
 * Base payload; the no-argument constructor leaves title and description null.
 */
public class BaseSharePayload implements SharePayload {
    private String description;
    private String title;

    public BaseSharePayload() {
    }

    public BaseSharePayload(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Reads the same field as getDescription.
     */
    public String getText() {
        return description;
    }

    /**
     * Share payloads are built as (title, description): the title is the first constructor
     * argument.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The description is the second constructor argument.
     */
    public String getDescription() {
        return description;
    }
}
