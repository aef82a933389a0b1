/*
 * Identifies an animation by its asset name plus target width and height. The name is what
 * getSvgaName reports, and equality and hashing combine all three values, so one asset at two
 * sizes gives two distinct keys.
 */
package com.opensource.svgaplayer.load.model

/**
 * Model for asset
 *
 * @param assetName 资源名字
 * @param targetWidth 目标宽度
 * @param targetHeight 目标高度
 */
class AssetModel(
    val assetName: String,
    targetWidth: Int,
    targetHeight: Int
) : Model(targetWidth, targetHeight) {
    override fun getSvgaName(): String {
        return assetName
    }

    /**
     * Standard 31-multiplier fold: the name's hash, then width, then height, for example 31 * (31
     * * h + 100) + 200 for size 100x200.
     */
    override fun hashCode(): Int {
        var result = assetName.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as AssetModel

        if (width != that.width) return false
        if (height != that.height) return false
        return assetName == that.assetName
    }

    override fun toString(): String {
        return "AssetModel{$assetName?w=$width&h=$height}"
    }
}
