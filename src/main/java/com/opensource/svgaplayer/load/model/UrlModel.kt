/*
 * Identifies an animation by its URL plus target width and height. The name reported by
 * getSvgaName is the URL text, and the model's equality and hash both depend on that URL and on
 * both sizes.
 */
package com.opensource.svgaplayer.load.model

import java.net.URL

/**
 * @param url      访问路径
 * @param targetWidth  目标宽度
 * @param targetHeight 目标高度
 */
class UrlModel(
    val url: URL,
    targetWidth: Int,
    targetHeight: Int
) : Model(targetWidth, targetHeight) {
    override fun getSvgaName(): String {
        return url.toString()
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val urlModel = other as UrlModel
        if (width != urlModel.width) return false
        return if (height != urlModel.height) {
            false
        } else url.toString().equals(urlModel.url.toString(), ignoreCase = true)
    }

    override fun toString(): String {
        return "UrlModel{$url?w=$width&h=$height}"
    }
}
