/*
 * Draws a ring whose visible arc follows a countdown driven by a linear ValueAnimator.
 * startCountDown builds an animator that runs from 0 to 100 over the given seconds. Each update
 * turns that value into degrees in mCurrentProgress and redraws. onLayout sets the drawing
 * rectangle, and onDraw strokes an arc that starts at the top. changeProgress jumps straight to a
 * fraction, and pause, resume and stop act on whichever animator is current.
 */
package com.torrato.core.uikit.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class UikitCountDownCircleView : View {

    // 圆直径
    private var mWidth = 0
    /**
     * mWidth and mHeight are filled from the measured size in onLayout.
     */
    private var mHeight = 0

    // 画笔
    private var mPaint: Paint? = Paint()

    // 进度环宽度
    private var mRingWidth = 5f

    // 进度环颜色
    private var mRingColor = 0;

    // 记录当前进度
    private var mCurrentProgress = 0F

    // 外框
    private var mRectF = RectF()
    private var mListener: CountDownListener? = null
    interface CountDownListener {
    }

    // 倒计时总时间
    private var mCountdownTime = 60L

    // 属性动画
    private var mValueAnimator: ValueAnimator? = null

    /**
     * 属性动画
     * 通过设置Float类型的百分数 来确定区间
     */
    private fun getValueAnimator(duration: Long): ValueAnimator {
        // Runs as a percentage; the update listener divides by 100 to get a fraction of the full
        // circle.
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
        valueAnimator.duration = duration
        // The linear interpolator makes the progress proportional to elapsed time.
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = 0
        return valueAnimator
    }


    fun changeProgress(fraction: Float) {
        // fraction is 0 to 1 and becomes degrees; for example, 0.25 gives 90.
        mCurrentProgress = fraction * 360
        postInvalidate()
        // setCurrentFraction exists from API 22. Below that, only the drawn ring moves, and the
        // animator's next update overwrites it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mValueAnimator?.setCurrentFraction(fraction)
        }
    }

    @JvmOverloads
    constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : super( context, attrs, defStyleAttr) {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.isAntiAlias = true
        // Makes sure onDraw is called.
        setWillNotDraw(false)

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制画笔
        mPaint?.color = mRingColor
        mPaint?.style = Paint.Style.STROKE
        // The sweep is mCurrentProgress - 360, a negative angle, so the arc runs counter-clockwise
        // from the top and shrinks over time. Progress 0 gives the full ring, 180 a half ring and
        // 360 none.
        mPaint?.strokeWidth = mRingWidth
        // 绘制进度环
        canvas.drawArc(mRectF, -90f, mCurrentProgress-360, false, mPaint!!)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = measuredWidth
        mHeight = measuredHeight
        // Inset by half the ring width so the stroke stays inside the view; for example, width 100
        // and ring 5 give 2.5 to 97.5. The rect only changes on layout, so a ring width set later
        // changes the stroke but not the inset.
        mRectF = RectF(
            0f + mRingWidth / 2, 0f + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2
        )
    }

    // 暂停
    fun pauseCountDown() {
        mValueAnimator?.pause()
    }

    // 继续
    fun resumeCountDown() {
        mValueAnimator?.resume()
    }

    // 回调接口
    fun setListener(listener: CountDownListener) {
    }

    // 设置进度条颜色
    fun setRingColor(ringColor: Int) {
        // No invalidate here; the new colour appears on the next draw.
        mRingColor = ringColor
    }

    // 设置进度条宽度
    fun setRingWidth(ringWidth: Float) {
        // Stroke width applies on the next draw; the inset waits for the next layout.
        mRingWidth = ringWidth
    }

    // 开始倒计时
    fun startCountDown(time: Long) {
        //时间
        mCountdownTime = time
        // Cancelling first keeps an older animator from driving mCurrentProgress at the same time
        // as the new one.
        mValueAnimator?.cancel()
        // Seconds to milliseconds; for example, 60 gives 60000.
        mValueAnimator = getValueAnimator(mCountdownTime * 1000)
        mValueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // If animatedValue is not a Float, the progress falls back to 0, which draws the
                // full ring.
                val percentage = ((animation.animatedValue as? Float) ?: 0f) / 100.0f // 百分比
                mCurrentProgress = percentage * 360
                invalidate()
            }
        })

        mValueAnimator?.start()

        // 事件监听
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                val value = mValueAnimator?.animatedValue as? Float
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    // 停止倒计时
    fun stopCountDown() {
        // Cancel does not reset mCurrentProgress, so the ring stays at its last drawn angle.
        mValueAnimator?.cancel()
    }
}
