package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动
 */
public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    // 2.1474836E9f 表示尚未根据初速度取值
    private float velocity = 2.1474836E9f;

    public SmoothScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
    }

    @Override
    public final void run() {
        // On the first run only, the sentinel is replaced by the fling speed, clamped to ±2000;
        // e.g. 3500 becomes 2000 and -800 stays -800.
        if (this.velocity == 2.1474836E9F) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                this.velocity = this.initialVelocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        // Speeds of 20 or less end the fling: the view is told cancelFuture() and message 2000 goes to the
        // handler.
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // Each tick moves a hundredth of the speed, truncated; 2000 moves 20 units and 99
            // moves none.
            int offset = (int) (this.velocity / 100.0F);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float) offset);
            // This bounds check runs only when isLoop() is false. Past the first or last item, the
            // position is pinned to the edge and the speed is set to ±40 so it bounces back.
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Once within a quarter item of an edge, the edge is moved to where this tick
                // started, so the next check stops the scroll there.
                if ((double) this.wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                    top = this.wheelView.getTotalScrollY() + (float) offset;
                } else if ((double) this.wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                    bottom = this.wheelView.getTotalScrollY() + (float) offset;
                }

                if (this.wheelView.getTotalScrollY() <= top) {
                    this.velocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.velocity = -40.0F;
                }
            }

            // Speed falls by 20 toward zero on every tick. A bounce of 40 lasts two ticks.
            if (this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            // Message 1000 asks for a redraw. Posting it through the handler keeps invalidate on
            // the handler's thread.
            this.wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
