package com.torrato.core.uikit.view.photoview;

/**
 * Called for each move with the angle change in degrees since the previous event and the
 * two-finger midpoint.
 */
public interface RotationListener {
    /**
     * @param rotation 图片旋转的角度
     * @param x        两指中点的 x 坐标
     * @param y        两指中点的 y 坐标
     */
    void onRotate(float rotation, float x, float y);
}
