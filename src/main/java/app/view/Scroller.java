/*
 * Wraps android.widget.OverScroller behind a small abstract API. create always returns the single
 * implementation, which forwards each call unchanged to one OverScroller built from the given
 * context. Callers start motion with fling, then call computeScrollOffset on each frame before
 * reading getCurrX and getCurrY. computeScrollOffset advances the position and returns false once
 * motion ends, and forceFinished stops it early.
 */
package app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

public abstract class Scroller {
    public static Scroller create(Context context) {
        return new Scroller.OverScrollerAdapter(context);
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * TargetApi(9) tells lint this class relies on OverScroller, available from API level 9.
     */
    @TargetApi(9)
    private static class OverScrollerAdapter extends Scroller {
        private OverScroller overScroller;

        public OverScrollerAdapter(Context context) {
            this.overScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return this.overScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            this.overScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return this.overScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return this.overScroller.getCurrY();
        }
    }
}
