/*
 * Draws a circular ring: a full background circle in one color, then an arc from the top whose
 * sweep is mCurrentProgress percent of 360 degrees, shaded by a sweep gradient. The constructors
 * load the colors and stroke width once. onMeasure builds the gradient from the measured width,
 * and onDraw uses it, relying on the framework measuring before drawing. setProgress sets the
 * sweep directly, and startAnimationProgress drives it with a linear ValueAnimator. rest puts it
 * back to a full circle and cancels the stored animator if it is running.
 */
package com.misarix.common.upload.view;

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
import com.misarix.common.upload.R;


public class CircleProgressBar extends View {

    private float mCircleWidth;

    /**
     * Percentage of the ring to fill; 100 is a full circle, and values are not clamped to 0..100
     * here.
     */
    private int mCurrentProgress;

    private RectF rectF;

    private Rect bounds;

    private Paint backSolidPaint;

    private Paint progressStrokePaint;

    /**
     * Measured width, also used as the height of the drawing square, so the ring's size and center
     * come from the width alone.
     */
    private int mWidth;

    /**
     * Gradient stops, paired index by index with colorArray; both arrays must have four entries.
     */
    private final float[] positionArray = new float[]{0.0f, 0.5f, 0.75f, 1f};

    private final Matrix matrix = new Matrix();

    private int[] colorArray = new int[4];

    private SweepGradient sweepGradient;

    private ValueAnimator valueAnimator;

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

    private void initPaint() {
        mCurrentProgress = 100;
        int currentBgColor = getResources().getColor(R.color.moment_publish_take_shot_circle_bg_color);
        int currentCircleColor = getResources().getColor(R.color.moment_publish_take_shot_circle_fore_top_color);
        int currentProgressColor = getResources().getColor(R.color.moment_publish_take_shot_circle_fore_bottom_color);

        // Stroke width in whole pixels; it also serves as the inset of the ring's oval in onDraw.
        mCircleWidth = getResources().getDimensionPixelSize(R.dimen.circle_width);

        backSolidPaint = new Paint();
        backSolidPaint.setAntiAlias(true);
        backSolidPaint.setStyle(Paint.Style.STROKE);
        backSolidPaint.setStrokeCap(Paint.Cap.ROUND);
        backSolidPaint.setDither(true);
        backSolidPaint.setColor(currentBgColor);
        backSolidPaint.setStrokeWidth(mCircleWidth);

        progressStrokePaint = new Paint();
        progressStrokePaint.setAntiAlias(true);
        progressStrokePaint.setStyle(Paint.Style.STROKE);
        progressStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        progressStrokePaint.setDither(true);
        progressStrokePaint.setColor(currentCircleColor);
        progressStrokePaint.setStrokeWidth(mCircleWidth);

        rectF = new RectF();
        bounds = new Rect();

        // Puts the top color at stops 0, 0.75 and 1 and the bottom color at 0.5. The shade
        // therefore moves from the top color to the bottom color by half a turn and back by three
        // quarters.
        colorArray = new int[]{currentCircleColor, currentProgressColor, currentCircleColor, currentCircleColor};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by one stroke width on each side so the centered stroke stays inside the
        // view. For example, width 200 and stroke 10 give an oval from 10 to 190, with the stroke
        // reaching 5 to 195.
        rectF.set(mCircleWidth, mCircleWidth, mWidth - mCircleWidth, mWidth - mCircleWidth);
        canvas.drawArc(rectF, 0, 360, false, backSolidPaint);
        // SweepGradient starts at 0 degrees (3 o'clock). Rotating it by -90 about the center moves
        // its first stop to 12 o'clock, matching the arc's -90 start angle.
        matrix.setRotate(-90, mWidth / 2.0f, mWidth / 2.0f);
        sweepGradient.setLocalMatrix(matrix);
        progressStrokePaint.setShader(sweepGradient);
        // 100f forces float division. Progress 25 gives 25 / 100 * 360 = 90 degrees, drawn
        // clockwise from 12 o'clock to 3 o'clock.
        canvas.drawArc(rectF, -90, mCurrentProgress / 100f * 360, false, progressStrokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // Rebuilt on every measure so the gradient center follows the current width.
        sweepGradient = new SweepGradient(mWidth / 2.0f, mWidth / 2.0f, colorArray, positionArray);
    }

    /**
     * Refills the ring before stopping the animation. cancel does not send another update, so the
     * progress stays at 100 afterwards.
     */
    public void rest() {
        setProgress(100);
        if (null != valueAnimator && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    public void setProgress(int progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public void startAnimationProgress(int startProgress, int endProgress, int duration) {
        mCurrentProgress = startProgress;
        // Each call creates a new animator and stores it in the field that rest cancels.
        valueAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            // Each frame stores the interpolated integer and requests a redraw, so onDraw shows
            // the new sweep.
            mCurrentProgress = (Integer) animation.getAnimatedValue();
            new StringBuilder().append("mCurrentProgress = ").append(mCurrentProgress);
            invalidate();
        });
        // Linear timing changes progress at a constant rate; 100 to 0 over 1000 ms drops about 10
        // per 100 ms.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

}
