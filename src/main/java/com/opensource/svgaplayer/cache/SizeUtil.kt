/*
 * Gives rough byte estimates for a decoded animation. Bitmaps count their allocated bytes, and
 * each string counts a fixed 40 plus 2 per character. These are summed over the image values,
 * audio keys and sprites, where each sprite adds its two keys and the args of every shape in every
 * frame.
 */
package com.opensource.svgaplayer.cache

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity

fun Bitmap.getSize() = this.allocationByteCount

/**
 * For example, "img_1" gives 40 + 5 × 2 = 50, while null or "" gives 0.
 */
fun String?.getSize() = if (isNullOrEmpty()) 0 else 8 * 5 + this.length * 2

fun SVGAVideoEntity.getSize(): Int {
    var totalSize = 0
    // Only the map values are measured, not the map keys.
    imageMap.entries.forEach {
        totalSize += it.value.getSize()
    }
    spriteList.forEach {
        totalSize += it.getSize()
    }
    audioList.forEach {
        totalSize += it.audioKey.getSize()
    }
    return totalSize
}

fun SVGAVideoSpriteEntity.getSize(): Int {
    var totalSize = 0
    totalSize += this.imageKey.getSize()
    totalSize += this.matteKey.getSize()
    frames.forEach { frame ->
        frame.shapes.forEach { shape ->
            totalSize += shape.getSize()
        }
    }
    return totalSize
}

fun SVGAVideoShapeEntity.getSize(): Int {
    var totalSize = 0
    args?.entries?.forEach { entry ->
        val key = entry.key
        val value = entry.value
        totalSize += key.getSize()
        // Values that are not strings add nothing.
        if (value is String) {
            totalSize += value.getSize()
        }
    }
    return totalSize
}
