/*
 * Moves the wheel's total scroll offset in steps of a tenth of the remaining offset, never less
 * than one pixel, and posts 1000 after each step so the wheel redraws. When one pixel or less
 * remains, or a non-looping wheel reaches its end, it cancels the scheduled task and posts 3000 to
 * report the selection.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Correct sliding wheel position
 */
public final class SmoothScrollTask extends TimerTask {

    /** The Wheel view. */
    public final WheelView wheelView;

    /**
     * Initial velocity.
     */
    public int initialVelocity;
    public int step = 0;
    public int currentVelocity = Integer.MAX_VALUE;  // Remaining offset, Integer.MAX_VALUE until the first run

    public SmoothScrollTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
    }

    @Override
    public final void run() {

        if (currentVelocity == Integer.MAX_VALUE) {
            currentVelocity = initialVelocity;
        }
        // Calculate the sliding displacement
        step = (int) (0.1f * currentVelocity);

        // The int cast truncates to 0 once fewer than 10 pixels remain, for example 9 gives 0.9
        // and then 0, so a one-pixel step with the remainder's sign is forced instead.
        if (step == 0) {
            if (currentVelocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        // Allowed error range
        if (Math.abs(currentVelocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }


        // Control sliding
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        // Recalibrate
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Out of range, stop sliding
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // Undo the step that crossed the limit so the offset stays inside the range.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        // Refresh UI
        wheelView.getHandler().sendEmptyMessage(1000);
        // The step always has the remainder's sign, for example 25 gives a step of 2 and leaves
        // 23, so the remainder shrinks toward zero.
        currentVelocity -= step;
    }
}
