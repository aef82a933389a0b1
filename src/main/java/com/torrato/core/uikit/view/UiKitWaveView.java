/*
 * Draws concentric circles at the view's centre that grow and fade out, as a ripple. While the
 * view is running, a Runnable on the main looper adds one circle every mSpeed milliseconds. onDraw
 * paints each live circle with a radius and alpha taken from its age as a fraction of mDuration,
 * drops circles past that age, and redraws every 10 ms while any circles remain. start and stop
 * switch the loop on and off; with autoPlay, window visibility changes call them, and detaching
 * always stops it.
 */
package com.torrato.core.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UiKitWaveView extends View {
    private float mInitialRadius = 0.7f;    // 初始水波半径
    private float mMaxRadiusRate = 1;    // 最大半径占 view 大小一半的比例
    private float mMaxRadius = 1;   // 最大水波半径
    private long mDuration = 2000;  // 水波从创建到消失的时间
    private int mSpeed = 800;   // 水波纹的创建间隔, 单位毫秒
    private float mDestroyDuration = 0; // 自首次创建起的停止时间, 为 0 时不自动停止
    private Interpolator mInterpolator = new LinearInterpolator();
    private List<WaveCircle> mCircleList = new ArrayList<>();// 扩散圆 集合

    private Paint mPaint;   // 绘制圆圈 画笔
    private long mLastCreateTime;  // 上一次创建水波的时间
    private long mFirstCreateTime;  // 首次创建的时间
    private boolean mIsRunning; // 是否正在绘制中

    private boolean mInitialRadiusSet;   // 初始半径是否设置
    private boolean mMaxRadiusSet;      // 最大半径是否设置
    private boolean autoPlay = true;     // 显示就开始动画

    private int mAlphaDiffValue = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UiKitWaveView(Context context) {
        this(context, null);

        init();
    }

    public UiKitWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The paint must exist before setStyle, which writes into it.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);

        init();
    }

    private void init() {
        // mFirstCreateTime is the reference for mDestroyDuration. It is set when the view is
        // built, not in start, so a later start does not reset the countdown.
        mFirstCreateTime = System.currentTimeMillis();
    }

    /**
     * Throttles creation to one circle per mSpeed ms. With mSpeed 800, a call 500 ms after the
     * last creation returns without adding one. mLastCreateTime starts at 0, so the first call
     * creates a circle for any int mSpeed.
     */
    private void newCircle() {
        long createTime = System.currentTimeMillis();

        if (createTime - mLastCreateTime < mSpeed) {
            return;
        }

        WaveCircle circle = new WaveCircle();

        mCircleList.add(circle);

        // This triggers the first onDraw, which then keeps redrawing itself through
        // postInvalidateDelayed.
        invalidate();

        mLastCreateTime = createTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An explicit iterator lets expired circles be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<WaveCircle> iterator = mCircleList.iterator();

        while (iterator.hasNext()) {
            WaveCircle circle = iterator.next();

            // A circle lives while its age is under mDuration. With mDuration 2000, a circle 2100
            // ms old is removed here.
            if (circle != null && System.currentTimeMillis() - WaveCircle.getCreateTime(circle) < mDuration) {
                // With the linear interpolator and mDuration 2000, a circle 500 ms old has percent
                // 0.25 and base alpha (int)(255 * 0.75) = 191, before mAlphaDiffValue is added.
                // This overrides the alpha of the colour set through setColor.
                mPaint.setAlpha(circle.getAlpha() + mAlphaDiffValue);

                // The centre uses integer division of the width and height, so an odd size rounds
                // down.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.getRadius(), mPaint);

            } else {
                iterator.remove();
            }
        }

        // Once the list is empty, redrawing stops until newCircle invalidates again.
        if (mCircleList.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        //动态设置 View 大小，并且没有指定了最大半径的情况下
        if (!mMaxRadiusSet) {
            // With a 300 x 200 view and rate 1, the maximum radius is 200 * 1 / 2 = 100. An
            // explicit setMaxRadius value is kept instead.
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!autoPlay) {
            return;
        }
        // Runs only when both the window and this view are VISIBLE; every other combination stops
        // it.
        if (visibility == VISIBLE) {
            if (getVisibility() == VISIBLE) {
                start();
            } else {
                stop();
            }
        } else {
            stop();
        }
    }

    //----------------------- setter ------------------------------

    /**
     * 设置透明度的附加值
     * @param alpha 叠加到每个圆透明度上的值
     */
    public void setAlphaDiffValue(int alpha) {
        this.mAlphaDiffValue = alpha;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDestroyDuration(float destroyDuration) {
        this.mDestroyDuration = destroyDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * The initial radius is clamped only against an explicitly set maximum. With max 50, a request
     * of 80 becomes 50. A maximum derived from the view size is not checked.
     */
    public void setInitialRadius(float radius) {
        this.mInitialRadius = radius;

        if (mMaxRadiusSet && mMaxRadius < radius) {
            mInitialRadius = mMaxRadius;
        }

        mInitialRadiusSet = true;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;

        if (interpolator == null) {
            this.mInterpolator = new LinearInterpolator();
        }

    }

    public void setMaxRadius(float radius) {
        this.mMaxRadius = radius;

        mMaxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        mMaxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    /**
     * The guard stops a second, parallel chain of posted runnables from starting.
     */
    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    /**
     * Clearing the list removes ripples that are still in progress. Removing callbacks cancels the
     * pending next creation.
     */
    public void stop() {
        mIsRunning = false;

        try {
            mCircleList.clear();
            mHandler.removeCallbacks(mCreateCircle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a circle and reposts itself every mSpeed ms while running. Once mDestroyDuration ms
     * have passed since construction, every later run calls stop instead, including runs after a
     * new start, unless mDestroyDuration is set back to 0.
     */
    private Runnable mCreateCircle = new Runnable() {

        @Override
        public void run() {
            if (mDestroyDuration != 0 && (System.currentTimeMillis() - mFirstCreateTime) >= mDestroyDuration) {
                stop(); //到达停止时间后清除装载对象
            } else if (mIsRunning) {
                newCircle();
                mHandler.postDelayed(mCreateCircle, mSpeed);
            }

        }
    };


    /**
     * Stores only its creation time. getAlpha and getRadius read mDuration, mInterpolator and the
     * radii live from the enclosing view, so setter changes also affect circles already drawn.
     */
    public class WaveCircle {
        public long createTime;

        public WaveCircle() {
            createTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            float percent = (System.currentTimeMillis() - createTime) * 1.0f / mDuration;

            return (int) (255 * (1 - mInterpolator.getInterpolation(percent)));
        }

        public float getRadius() {
            float percent = (System.currentTimeMillis() - createTime) * 1.0f / mDuration;

            // With the linear interpolator, initial radius 0.7 and max 100, a circle at percent
            // 0.5 has radius 0.7 + 0.5 * 99.3 = 50.35.
            return mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
        }

        public static long getCreateTime(WaveCircle o) {
            return o.createTime;
        }
    }
}
