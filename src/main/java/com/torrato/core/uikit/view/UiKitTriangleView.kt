/*
 * Draws a filled triangle whose colour, pointing direction and corner rounding come from XML
 * attributes read in init. onMeasure stores the chosen size, and each onDraw rebuilds the path
 * from that size and the current direction, so the triangle spans the measured box. The setters
 * only change fields: setDirection takes effect on the next redraw, and setPaintColor also updates
 * the existing paint.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.runtime.getLogger
import com.cydanix.DensityUtil
import com.torrato.core.uikit.R

class UiKitTriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private var TAG: String = UiKitTriangleView::class.java.simpleName
    private var mColor = 0
    private var mDirection = 0
    private var mPaint: Paint? = null
    private var mPath: Path? = null
    private var mMeasuredHeight = 0
    private var mMeasuredWidth = 0
    private var mCorner = 0f

    /**
     * Direction codes: 0 puts the apex at top centre, 1 at bottom centre, 2 at left middle and 3
     * at right middle. Any other value leaves the path empty, so nothing is drawn. The halves use
     * integer division, so a width of 21 puts the apex at x = 10.
     */
    private fun initPath() {
        mPath = Path()
        when (mDirection) {
            1 -> {
                mPath?.moveTo(0f, 0f)
                mPath?.lineTo((mMeasuredWidth / 2).toFloat(), mMeasuredHeight.toFloat())
                mPath?.lineTo(mMeasuredWidth.toFloat(), 0f)
                mPath?.close()
            }
            0 -> {
                mPath?.moveTo(0f, mMeasuredHeight.toFloat())
                mPath?.lineTo((mMeasuredWidth / 2).toFloat(), 0f)
                mPath?.lineTo(mMeasuredWidth.toFloat(), mMeasuredHeight.toFloat())
                mPath?.close()
            }
            3 -> {
                mPath?.moveTo(0f, 0f)
                mPath?.lineTo(mMeasuredWidth.toFloat(), (mMeasuredHeight / 2).toFloat())
                mPath?.lineTo(0f, mMeasuredHeight.toFloat())
                mPath?.close()
            }
            2 -> {
                mPath?.moveTo(mMeasuredWidth.toFloat(), 0f)
                mPath?.lineTo(0f, (mMeasuredHeight / 2).toFloat())
                mPath?.lineTo(mMeasuredWidth.toFloat(), mMeasuredHeight.toFloat())
                mPath?.close()
            }
        }
    }

    private fun initView() {
        getLogger().i(TAG, "initView ::")
        mPaint = Paint()
        mPaint?.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            // Corner rounding is applied only for a positive value, which is converted with
            // DensityUtil.dp2px before use.
            if (mCorner > 0.0001) {
                pathEffect = CornerPathEffect(DensityUtil.dp2px(mCorner))
            }
            color = mColor
            strokeWidth = 10f
        }
    }

    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = specSize
        // With EXACTLY the given size is kept, so 48 stays 48. With AT_MOST the result is the
        // smaller of the default and the limit. With UNSPECIFIED the default is used.
        if (specMode != MeasureSpec.EXACTLY) {
            result = DensityUtil.dp2px(10f).toInt()
            if (specMode == MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = specSize
        if (specMode != MeasureSpec.EXACTLY) {
            // Follows the same rule as measureHeight, but the default comes from dp2px(20f)
            // instead of dp2px(10f).
            result = DensityUtil.dp2px(20f).toInt()
            if (specMode == MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getLogger().i(TAG, "onDraw ::")
        // The path is rebuilt on every draw so a new size or direction is picked up. The non-null
        // assertions rely on mPaint being set in init and mPath being set by initPath.
        initPath()
        canvas.drawPath(mPath!!, mPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dimensions chosen by the super call are replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        getLogger().i(TAG, "onMeasure ::")
        mMeasuredWidth = measureWidth(widthMeasureSpec)
        mMeasuredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight)
    }

    fun setDirection(direction: Int) {
        // Does not request a redraw, so the new direction appears on the next onDraw.
        mDirection = direction
    }

    fun setPaintColor(@ColorInt color: Int) {
        getLogger().i(TAG, "setPaintColor :: mPaint = $mPaint")
        mColor = color
        // Updates the live paint as well as mColor, but does not request a redraw.
        mPaint?.color = color
    }

    /**
     * This block sits after the property declarations, so their initial values are set first and
     * then overwritten by the attributes. initView must run after the attribute reads because it
     * uses mColor and mCorner.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitTriangleView)
        // Falls back to -0x1 when the attribute is absent.
        mColor = typedArray.getColor(R.styleable.UiKitTriangleView_uikit_backgroundColor, -0x1)
        mDirection = typedArray.getInt(R.styleable.UiKitTriangleView_uikit_vertex_direction, 0)
        mCorner = typedArray.getFloat(R.styleable.UiKitTriangleView_uikit_corner_path, 0f)
        typedArray.recycle()
        initView()
    }
}
