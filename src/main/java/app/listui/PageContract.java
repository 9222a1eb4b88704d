package app.listui;

/**
 * A page that a list holder works for; {@link ListPageContract} adds the paging calls.
 */
public interface PageContract {
}
