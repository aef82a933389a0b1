/*
 * Draws its text twice at the same point: first as a stroke in strokeColor, only when strokeWidth
 * exceeds Holder.lineWidth, then as a fill in textColor on top of it.
 */
package app.runtime

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.torrato.core.uikit.Holder

/**
 * 文字描边效果的 Span。
 */
internal class OutlineSpan(
    private val textColor: Int,
    private val strokeColor: Int,
    private val strokeWidth: Float
) : ReplacementSpan(){

    override fun draw(
        canvas: Canvas,
        sequence: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        if (sequence == null) return
        // Both passes start strokeWidth plus Holder.lineWidth to the right of x, which leaves room
        // for the left edge of the outline.
        val textX = x + strokeWidth + Holder.lineWidth
        val textY = y.toFloat() + Holder.lineWidth

        if (strokeWidth > Holder.lineWidth) {
            // 描边效果
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawText(sequence, start, end, textX, textY, paint)
        }

        // 填充文字
        paint.style = Paint.Style.FILL
        paint.color = textColor
        canvas.drawText(sequence, start, end, textX, textY, paint)

    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (text == null) return 0
        // The width adds one stroke width on each side, so a 4px stroke over 100px of text gives
        // 108.
        return paint.measureText(text.toString()).toInt() + (strokeWidth * 2).toInt()
    }
}
