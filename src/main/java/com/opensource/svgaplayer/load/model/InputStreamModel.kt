/*
 * Identifies an animation supplied as an open stream, named by alias or else cacheKey, with target
 * width and height. Equality and hashing use that name when one is present, and otherwise fall
 * back to the stream object itself.
 */
package com.opensource.svgaplayer.load.model

import java.io.InputStream

class InputStreamModel(
    val inputStream: InputStream,
    val cacheKey: String = "",
    val alias: String? = null,
    val closeInputStream: Boolean = false,
    targetWidth: Int,
    targetHeight: Int

) : Model(targetWidth, targetHeight) {
    override fun getSvgaName(): String {
        // A non-null alias wins even when cacheKey is set, so the name is empty only when alias is
        // null and cacheKey is empty.
        return alias ?: cacheKey
    }

    override fun hashCode(): Int {
        // With an empty cacheKey the hash comes from the stream object, so two models share a hash
        // only if they hold the same stream.
        var result = if (cacheKey.isNotEmpty()) cacheKey.hashCode() else inputStream.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || !Model::class.java.isAssignableFrom(other.javaClass)) return false
        // For another Model subtype, equality is decided by size and getSvgaName alone.
        if (InputStreamModel::class.java != other.javaClass) {
            val that = other as Model
            if (width != that.width) return false
            if (height != that.height) return false
            return getSvgaName() == that.getSvgaName()
        }
        val that = other as InputStreamModel
        if (width != that.width) return false
        if (height != that.height) return false
        // If either name is empty, the names cannot identify the animation, so the two stream
        // references are compared instead.
        return if (getSvgaName().isNotEmpty() && that.getSvgaName().isNotEmpty()) {
            getSvgaName() == that.getSvgaName()
        } else {
            inputStream == that.inputStream
        }
    }

    override fun toString(): String {
        return "InputStreamModel{${alias ?: cacheKey}?w=$width&h=$height}"
    }
}
