/*
 * Draws the blur from UiKitBlurView clipped to a rounded rectangle whose four corner radii come
 * from XML attributes. The constructor reads the radii once into the radii array, and every call
 * to drawBlurredBitmap rebuilds the clip path from that array and the current view size. The path
 * is then clipped around the parent's drawing, so only the rounded area shows the blur.
 */
package com.torrato.core.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.torrato.core.uikit.R;

public class UiKitBorderRoundBlurView extends UiKitBlurView {

    //Path 路径
    private Path mPath = new Path();

    //圆角数组
    private float[] radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    //四个角的圆角半径
    private float mTopLeftRadius = 0f;//左上角
    private float mTopRightRadius = 0f; //右上角
    private float mBottomLeftRadius = 0f; //左下角
    private float mBottomRightRadius = 0f; //右下角

    //画笔
    private Paint mPaint = new Paint();

    //绘制区域
    private RectF mRectF;

    //抗锯齿与位图过滤
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public UiKitBorderRoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitBorderRoundBlurView);

        ///四个角的圆角半径
        mTopLeftRadius = typedArray.getDimension(R.styleable.UiKitBorderRoundBlurView_uikit_BorderRoundBlur_topLeft_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));// 左上角
        // Each missing attribute falls back to 4dp converted to pixels, so at a density of 2.0 an
        // unset corner gets 8px.
        mTopRightRadius = typedArray.getDimension(R.styleable.UiKitBorderRoundBlurView_uikit_BorderRoundBlur_topRight_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));// 右上角
        mBottomLeftRadius = typedArray.getDimension(R.styleable.UiKitBorderRoundBlurView_uikit_BorderRoundBlur_bottomLeft_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));// 左下角
        mBottomRightRadius = typedArray.getDimension(R.styleable.UiKitBorderRoundBlurView_uikit_BorderRoundBlur_bottomRight_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));//右下角
        // Path.addRoundRect takes x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, then bottom-left. That is why bottom-left comes last here, though it is
        // read before bottom-right.
        radii = new float[]{mTopLeftRadius, mTopLeftRadius,
                mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius,
                mBottomLeftRadius, mBottomLeftRadius};
        // The TypedArray must be recycled only after every getDimension call, since it can't be
        // read once recycled.
        typedArray.recycle();
    }

    @Override
    public void drawBlurredBitmap(Canvas canvas, Bitmap blurBitmap,int overlayColor) {
        // The left and top of mRectF stay at 0 from construction, so the rectangle covers the
        // whole view. Setting right and bottom on each draw keeps the clip in step with size
        // changes.
        mRectF.right = getWidth();
        mRectF.bottom = getHeight();
        mPath.reset();
        mPath.addRoundRect(mRectF, radii, Path.Direction.CW);
        // The draw filter turns on anti-aliasing and bitmap filtering, which smooths the curved
        // clip edge and the scaled blur bitmap.
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // The save and restore pair keeps the clip to the parent's blur drawing only, so later
        // drawing on this canvas is not clipped to the corners.
        canvas.save();
        canvas.clipPath(mPath);
        super.drawBlurredBitmap(canvas, blurBitmap,overlayColor);
        canvas.restore();
    }
}
