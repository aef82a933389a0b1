/*
 * Shorthand extensions that set View visibility and convert dp to pixels through DensityUtil.
 */
package com.cydanix

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Float.dpToPx(): Int {
    return DensityUtil.dpToPx(this)
}

fun Int.dpToPx(): Int {
    return DensityUtil.dpToPx(this.toFloat())
}
