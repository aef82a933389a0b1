/*
 * Draws a circular progress ring: a solid background circle with a gradient-coloured arc on top
 * that starts at twelve o'clock and runs clockwise. Progress is an integer percentage, and
 * initialisation sets it to 100, a full ring. onMeasure creates the sweep gradient from the
 * measured width, and onDraw depends on that gradient existing. Only the width is used for both
 * axes, so the view is drawn as if it were square. Progress changes either at once through
 * setProgress or over time through startAnimationProgress, which drives a ValueAnimator that
 * redraws on each frame. rest jumps back to a full ring and stops a running animation.
 */
package com.torrato.profile.fragment.take;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.torrato.profile.R;

public class CircleProgressBar extends View {
    private Paint backSolidPaint;
    private Paint progressStrokePaint;
    private float mCircleWidth;
    private RectF rectF;
    private int mWidth;
    private int mCurrentProgress;
    private SweepGradient sweepGradient;
    /**
     * These are gradient stops as fractions of the sweep, paired index by index with colorArray.
     */
    private final float positionArray[] = {0, 0.5f, 0.75f, 1};
    private final Matrix matrix = new Matrix();
    /**
     * This holds four gradient colours matching the four stops in positionArray. initPaint
     * replaces it with the resource colours.
     */
    private int colorArray[] = new int[4];
    private Rect bounds;
    private ValueAnimator valueAnimator;

    private void initPaint() {
        mCurrentProgress = 100;
        int circleBg = getResources().getColor(R.color.moment_publish_take_shot_circle_bg_color);
        int gradientTop = getResources().getColor(R.color.moment_publish_take_shot_circle_fore_top_color);
        int gradientBottom = getResources().getColor(R.color.moment_publish_take_shot_circle_fore_bottom_color);
        mCircleWidth = getResources().getDimensionPixelSize(R.dimen.circle_width);

        backSolidPaint = new Paint();
        backSolidPaint.setAntiAlias(true);
        backSolidPaint.setStyle(Paint.Style.STROKE);
        backSolidPaint.setStrokeCap(Paint.Cap.ROUND);
        backSolidPaint.setDither(true);
        backSolidPaint.setColor(circleBg);
        backSolidPaint.setStrokeWidth(mCircleWidth);

        progressStrokePaint = new Paint();
        progressStrokePaint.setAntiAlias(true);
        progressStrokePaint.setStyle(Paint.Style.STROKE);
        progressStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        progressStrokePaint.setDither(true);
        progressStrokePaint.setColor(gradientTop);
        progressStrokePaint.setStrokeWidth(mCircleWidth);

        rectF = new RectF();
        bounds = new Rect();
        // The colour is top at 0, bottom at the half-way point, then top at 0.75 and 1. After the
        // rotation in onDraw, the ring shades from top colour at twelve o'clock to bottom colour
        // at six and back to top colour by nine.
        colorArray = new int[]{gradientTop, gradientBottom, gradientTop, gradientTop};
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by a full stroke width on each side, so the centred stroke keeps half
        // a width of margin. For example, a width of 200 with a stroke of 10 gives a rect from 10
        // to 190.
        rectF.set(mCircleWidth, mCircleWidth, mWidth - mCircleWidth, mWidth - mCircleWidth);
        canvas.drawArc(rectF, 0, 360, false, backSolidPaint);
        // A SweepGradient starts at three o'clock. Rotating it by -90 around the centre moves its
        // start to twelve o'clock, so it lines up with the arc drawn from -90 degrees.
        matrix.setRotate(-90, mWidth / 2f, mWidth / 2f);
        sweepGradient.setLocalMatrix(matrix);
        progressStrokePaint.setShader(sweepGradient);
        // The sweep angle is progress scaled to degrees. For example, a progress of 25 gives 0.25
        // × 360 = 90 degrees, a quarter ring.
        canvas.drawArc(rectF, -90, mCurrentProgress / 100f * 360, false, progressStrokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // The gradient is rebuilt on every measure pass and centred on half the width horizontally
        // and vertically.
        sweepGradient = new SweepGradient(mWidth / 2f, mWidth / 2f, colorArray, positionArray);
    }

    /**
     * Progress is reset to 100 first, then any running animation is cancelled so later animation
     * frames cannot overwrite it.
     */
    public void rest() {
        setProgress(100);
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    public void setProgress(int progress) {
        this.mCurrentProgress = progress;
        invalidate();
    }

    /**
     * time is the duration in milliseconds. The linear interpolator spreads the change evenly, so
     * going from 0 to 100 over 1000 ms moves about one unit every 10 ms. Each call creates a new
     * animator, and only the latest one is kept in valueAnimator for rest to cancel.
     */
    public void startAnimationProgress(int startRatio, int endRatio, int time) {
        mCurrentProgress = startRatio;
        valueAnimator = ValueAnimator.ofInt(startRatio, endRatio);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(animation -> {
            // getAnimatedValue returns an Integer because the animator was created with ofInt, so
            // this cast is always valid.
            mCurrentProgress = (int) animation.getAnimatedValue();
            String message = "mCurrentProgress = " + mCurrentProgress;
            invalidate();
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

}
