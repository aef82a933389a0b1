/*
 * Turns two-finger touch events into step-by-step rotation callbacks. When a pointer goes down or
 * up and exactly two are touching, the slope of the line through pointers 0 and 1 becomes the
 * baseline. On each move with more than one pointer, the change in that line's angle, in degrees,
 * goes to the listener with the midpoint of the two pointers, and the new slope becomes the
 * baseline.
 */
package com.torrato.core.uikit.view.photoview;

import android.view.MotionEvent;

public class RotationDetector {
    public float previousAngle;
    public float currentAngle;
    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;
    public RotationListener listener;

    public RotationDetector(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * Reads pointers 0 and 1 only and stores their coordinates for the midpoint. A vertical line
     * gives an infinite slope, which atan maps to 90 degrees; two coincident points give NaN.
     */
    public final float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // 两指按下或抬起 记录起始角度
                    previousAngle = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentAngle = computeSlope(event);
                    // atan maps each slope into -90..90 degrees, so the difference falls in
                    // -180..180. A slope going from 0 to 1 gives 45. Turning past vertical, from
                    // 89 to -89, gives -178, which the check below rejects.
                    double diffAngle = Math.toDegrees(Math.atan(currentAngle)) - Math.toDegrees(Math.atan(previousAngle));
                    // 滑动的时候，两相邻事件角度差过大（或为 NaN）时视为异常，不回调
                    if (Math.abs(diffAngle) <= 120) {
                        listener.onRotate((float) diffAngle, (firstX + secondX) / 2, (firstY + secondY) / 2);
                    }
                    previousAngle = currentAngle;
                }
                break;
            default:
                break;
        }
    }
}
