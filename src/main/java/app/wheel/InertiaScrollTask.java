/*
 * Timer task that moves the WheelView through a given scroll distance in shrinking steps, one step
 * per run, posting message 1000 after each step to redraw. Once at most one unit remains, or a
 * non-looping wheel would reach its first or last item, it calls cancelFuture and posts 3000.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动以校正对齐
 */
public final class InertiaScrollTask extends TimerTask {
    private final WheelView wheelView;
    /**
     * Integer.MAX_VALUE marks that the first run has not yet loaded initialDistance.
     */
    private int remaining = Integer.MAX_VALUE;
    private int initialDistance;
    private int step = 0;

    public InertiaScrollTask(WheelView wheelView, int realTotalOffset) {
        this.wheelView = wheelView;
        this.initialDistance = realTotalOffset;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.initialDistance;
        }

        // Example: 25 left gives a step of 2; 5 left gives 0, which is raised to 1 (or -1 when
        // negative) so the scroll always progresses and ends.
        this.step = (int) ((float) this.remaining * 0.1F);
        if (this.step == 0) {
            if (this.remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remaining) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // With initPosition 2, item height 40 and 5 items, the edges are -80 and 80;
                // reaching either one undoes the step and stops.
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.remaining -= this.step;
        }

    }
}
