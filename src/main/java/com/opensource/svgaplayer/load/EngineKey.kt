/*
 * Cache key that makes two requests equal only when model, width and height all match. Its byte
 * form, which feeds the disk cache digest, is built from the model's string alone.
 */
package com.opensource.svgaplayer.load

import com.opensource.svgaplayer.load.model.Model
import java.security.MessageDigest

/**
 * 自定义 缓存Key, 结合 Model 和分辨率
 */
class EngineKey(
    val model: Model?,
    val width: Int,
    val height: Int
) : Key {

    override fun updateDiskCacheKey(md: MessageDigest) {
        md.update(keyBytes)
    }

    override fun getKeyBytes() = toString().toByteArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != EngineKey::class.java) {
            return false
        } else {
            with(other as EngineKey) {
                if (this@EngineKey.width != other.width) {
                    return false
                } else if (this@EngineKey.height != other.height) {
                    return false
                } else {
                    return this@EngineKey.model == other.model
                }
            }
        }
    }

    /**
     * A null model hashes to 0; for example, model hash 1, width 2 and height 3 give (1*31+2)*31+3
     * = 1026.
     */
    override fun hashCode() = (model.hashCode() * 31 + width) * 31 + height

    override fun toString() = "$model"
}
