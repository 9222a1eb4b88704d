/*
 * Listener for page selection and scrolling, given position and offset.
 */
package app.callback2;

public interface PageCallback {
    void onPageSelected(int position);
    void onPageScrolled(int position, int offset);
}
