/*
 * Greys out a view by drawing it through a layer whose paint removes all colour.
 */
package lib.feature

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/** Draws a view in grey (the mourning-day mode). */
object GrayModeHelper {
    fun setGray(view: View) {
        // Saturation 0 turns each pixel into its grey level.
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
