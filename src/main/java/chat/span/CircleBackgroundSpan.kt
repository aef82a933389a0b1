/*
 * Draws an image span's bitmap on a filled circle, centred vertically on the surrounding text
 * line. The circle uses the span's backgroundColor when set, and otherwise the text paint's
 * current color.
 */
package chat.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import com.torrato.core.uikit.R

class CircleBackgroundSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    @JvmField
    var backgroundColor: Int? = context.resources.getColor(R.color.uikit_green_blue)

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fontMetricsInt = paint.fontMetricsInt
        // Aligns the drawable's midpoint with the text's midline: with baseline y=100, ascent -30,
        // descent 10 and bounds.bottom 40, the midline is 90 and transY becomes 70.
        val transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2f - drawable.bounds.bottom / 2

        canvas.save()
        canvas.translate(x, transY)

        // This changes the shared paint's color, which the circle then uses.
        backgroundColor?.let {
            paint.color = it
        }

        // Centre and radius come from the drawable bounds, so the circle sits behind the icon.
        val centerX = drawable.bounds.exactCenterX()
        val centerY = drawable.bounds.exactCenterY()
        // Using the shorter side keeps the circle inside the drawable bounds; 40×30 gives radius
        // 15.
        val radius = minOf(drawable.bounds.width(), drawable.bounds.height()) / 2F

        canvas.drawCircle(centerX, centerY, radius, paint)

        drawable.draw(canvas)

        canvas.restore()
    }
}
