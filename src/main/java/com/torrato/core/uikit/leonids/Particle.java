/*
 * A single drawable particle: draw maps its bitmap by rotating and scaling it about the pivot,
 * then moving it to (x, y), and paints it with the given alpha.
 */
package com.torrato.core.uikit.leonids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Particle {
    public float x;//x轴坐标
    public float y;//y轴坐标
    public float rotation;//旋转
    public float scale = 1f;//缩放比例
    public int alpha = 255;
    public float speedX = 0f;
    public float speedY = 0f;
    public float rotationSpeed = 0f;
    public float elapsedTime = 0f;
    public Bitmap bitmap;//位图
    public Paint paint;
    public Matrix matrix= new Matrix();//矩阵
    public int pivotX;
    public int pivotY;

    public Particle() {
        paint = new Paint();
    }

    public void draw(Canvas c) {
        // The shared matrix is reset on each draw so that transforms from earlier frames do not
        // pile up.
        matrix.reset();
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(x, y);
        paint.setAlpha(alpha);
        c.drawBitmap(bitmap, matrix, paint);
    }
}
