/*
 * Clipping comes from the view's outline: the provider reads cornerRadius and the view's size
 * whenever the outline is asked for, and the cornerRadius setter calls invalidateOutline so a new
 * radius takes effect.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view drawn with rounded corners: the picture is clipped to its outline, a rectangle
 * with corners of [cornerRadius] pixels.
 */
open class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Spans the whole view; a radius of 0 gives square corners, so the clip then cuts
                // nothing off.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
