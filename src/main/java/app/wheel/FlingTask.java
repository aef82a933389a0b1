package app.wheel;

import android.os.Handler;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Simulate the gesture of the finger sliding and swiping
 * Make the sliding speed fast at first, and then slow down
 */
public final class FlingTask extends TimerTask {

    /** The Wheel view. */
    public final WheelView wheelView;

    public final float initialVelocity;
    public float currentVelocity = Integer.MAX_VALUE;  // Slide speed, Integer.MAX_VALUE until the first run

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
    }

    @Override
    public final void run() {

        // On the first run only, the start speed is capped at ±2000. For example, 3500 becomes
        // 2000 and -3500 becomes -2000.
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = initialVelocity;
            }
        }

        // Value when the sliding speed is too slow
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            // Once the speed is 20 or less, this stops the timer. Message 2000 then hands off to
            // the settle scroll.
            wheelView.cancelFuture();
            Handler handler = wheelView.getHandler();
            handler.sendEmptyMessage(2000);
            return;
        }

        // Calculate the sliding displacement
        int dy = (int) (currentVelocity / 100F);
        // A speed of 2000 moves the wheel 20 px per run. A positive speed lowers totalScrollY.
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - dy);

        if (!wheelView.isLoop()) {

            float itemHeight = wheelView.getItemHeight();
            // Bounds for a non-looping wheel. With 10 items, initPosition 3 and height 50, top is
            // -150 and bottom is 300.
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            // If it exceeds the min or max, manually return
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                // Within a quarter item of the edge, the bound moves to the position before this
                // step. The check below then pins the wheel there.
                top = wheelView.getTotalScrollY() + dy;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + dy;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // Hitting a bound reverses the motion at speed 40, which gives a short bounce
                // back.
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }

        // Adjust the slide speed
        if (currentVelocity < 0F) {
            // The speed moves 20 toward zero each run. From 2000, about 99 runs pass before it
            // stops.
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        // Refresh UI
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
