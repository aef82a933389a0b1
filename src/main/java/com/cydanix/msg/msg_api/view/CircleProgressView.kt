/*
 * Draws one stroked arc whose sweep is progress times 360 degrees, starting at twelve o'clock and
 * turning clockwise. Callers change progress or progressColor and the arc is redrawn with them.
 * Each constructor sets up the same anti-aliased, round-capped stroke paint.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.torrato.base.common.utils.toPx
import com.cydanix.msg.msg_api.R

class CircleProgressView : View {
    /**
     * onDraw insets the arc's oval by half this width so the stroke stays inside the view's
     * bounds.
     */
    private var strokeWidth: Float = 4f.toPx().toFloat()
    private var paint: Paint? = null

    /**
     * Not clamped: values above 1 sweep past a full circle.
     */
    private var progress = 0f //0-1

    /**
     * Copied into the paint on every onDraw; setting it alone does not call invalidate.
     */
    var progressColor = resources.getColor(R.color.msg_circle_progress)

    constructor(context: Context?) : super(context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = progressColor
        paint!!.strokeWidth = strokeWidth
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.style = Paint.Style.STROKE
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = progressColor
        paint!!.strokeWidth = strokeWidth
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.style = Paint.Style.STROKE
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = progressColor
        paint!!.strokeWidth = strokeWidth
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.color = progressColor
        paint?.let {
            canvas?.drawArc(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2,
                    -90f,
                    360 * progress,
                    false,
                    it
            )
        }
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // Schedules onDraw so the new sweep appears.
        invalidate()
    }
}
