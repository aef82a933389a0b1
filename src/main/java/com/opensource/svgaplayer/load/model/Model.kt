/*
 * Sealed base holding target width and height; subclasses supply getSvgaName.
 */
package com.opensource.svgaplayer.load.model

sealed class Model(
    /**
     * 目标宽度
     */
    val width: Int,
    /**
     * 目标高度
     */
    val height: Int
) {
    open fun getSvgaName(): String {
        return ""
    }

    var pageName: String? = null
}
