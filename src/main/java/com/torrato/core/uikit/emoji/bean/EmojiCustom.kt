/*
 * Holds one custom emoji's keys, names and file paths, and lazily decodes its PNG from pngPath
 * into a bitmap cache marked transient so Java serialization skips it.
 */
package com.torrato.core.uikit.emoji.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.torrato.core.common.bean.BaseBean

class EmojiCustom : BaseBean() {
    var id: String? = null
    var emoji_key: String? = null
    var gif: String? = null
    var png: String? = null
    var scene_id: String? = null
    var pngPath: String? = null
    var gifPath: String? = null

    var name: String? = null

    //bitmap缓冲
    @Transient
    var bitmap: Bitmap? = null

    /**
     * Decodes only while the cache is null, so if decoding yields null the next call tries again.
     */
    fun bitmap(): Bitmap? {
        return when (val b = bitmap) {
            null -> {
                bitmap = BitmapFactory.decodeFile(pngPath)
                bitmap
            }
            else -> b
        }
    }
}
