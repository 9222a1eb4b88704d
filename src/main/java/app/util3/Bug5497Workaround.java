/*
 * Keeps the activity's content sized to the part of the window the soft keyboard leaves visible.
 * assist registers a global-layout listener on the first child of android.R.id.content. On each
 * layout pass the visible-frame height is compared with the last one seen, and only a change
 * rewrites the child's height and asks for a new layout. setContentView must already have run,
 * because the constructor takes child 0 and casts its params to FrameLayout.LayoutParams.
 */
package app.util3;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android bug 5497: with adjustResize in a full-screen or translucent window the content is not
 * resized for the soft keyboard. This shrinks the content view to the visible frame while the
 * keyboard shows, and restores it after.
 */
public class Bug5497Workaround {

    public static void assist(Activity activity) {
        // The listener registered in the constructor keeps the instance reachable, so the caller
        // need not hold it.
        new Bug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * This starts at 0, so the first layout pass always counts as a change.
     */
    private int usableHeightPrevious;

    private Bug5497Workaround(Activity activity) {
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
            // A shrink of more than a quarter of the root height is taken as a keyboard. Example:
            // root 2000 and visible 1200 give a difference of 800, which is more than 500, so the
            // height becomes 1200. A visible 1900 leaves a difference of 100 and restores 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Measures bottom minus top, so a status bar above the visible frame is not counted.
        return r.bottom - r.top;
    }
}
