/*
 * Snapshot of image view geometry. It copies the given rectangles and focus point into its own
 * instances, so later changes to those arguments do not alter it. It also keeps rotation, scale
 * and scale type.
 */
package com.torrato.core.uikit.view.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class PhotoViewState {
    // 位置参数
    public RectF baseRect = new RectF();
    public RectF displayRect = new RectF();
    public RectF layoutRect = new RectF();
    public RectF drawableRect = new RectF();
    public PointF focusPoint = new PointF();

    public ImageView.ScaleType scaleType;
    public float rotation;
    public float scale;

    /**
     * Every rectangle and point argument must be non-null, because set reads its fields.
     */
    public PhotoViewState(RectF baseRect, RectF displayRect, RectF layoutRect,
                   RectF drawableRect, PointF focusPoint,
                   float rotation, float scale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.displayRect.set(displayRect);
        this.layoutRect.set(layoutRect);
        this.rotation = rotation;
        this.scaleType = scaleType;
        this.scale = scale;
        this.drawableRect.set(drawableRect);
        this.focusPoint.set(focusPoint);
    }
}
