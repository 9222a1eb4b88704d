/*
 * Registers a global-layout listener on the first child of android.R.id.content. Whenever the
 * bottom edge of the visible window frame moves, the listener sets that child's height to the edge
 * while a keyboard seems open, and back to MATCH_PARENT once the keyboard is gone. The content
 * view must be set before assist, since the constructor reads child 0 and casts its params.
 */
package app.util3;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Bug 5497 fix for web pages drawn under a transparent status bar: like Bug5497Workaround, but the
 * usable height is measured from the top of the screen (the status bar stays part of the page), and
 * the content height is reset to MATCH_PARENT once the keyboard hides.
 */
public class WebViewBug5497Workaround {

    public static void assist(Activity activity) {
        new WebViewBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * This starts at 0, so the first layout pass always runs the check.
     */
    private int usableHeightPrevious;

    private WebViewBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and visible bottom 1100 give a difference of 900, which is more
            // than 500, so the height becomes 1100 measured from the top of the screen. A bottom
            // of 1900 leaves a difference of 100 and resets the height to MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge alone, not bottom minus top, so the area above the visible frame
        // stays inside the height.
        return r.bottom;
    }
}
