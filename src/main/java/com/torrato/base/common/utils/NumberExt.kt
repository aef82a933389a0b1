package com.torrato.base.common.utils

/**
 * 单位：dp to px
 */
fun Number.toPx(): Int {
    // Uses the system display density, for example 10 dp at density 2.75 gives 27 px.
    return ScreenUtil.dpToPx(this)
}
