/*
 * Outlines a view as a rounded rectangle over its full size, with a 48 dp default radius. A null
 * view gives zero size.
 */
package com.cydanix.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.cydanix.dpToPx

class TopRoundRectOutlineProvider(val radius: Float = 48.dpToPx().toFloat()) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
    }
}
