package com.luck.picture.lib.ucrop

object UCropUtil {

    /**
     * Returns the supported image extension of the path, or ".png" otherwise.
     */
    @JvmStatic
    fun getImgExtension(path: String): String {
        var extension = ".png"
        try {
            path.let {
                // 定位.符号
                val index = it.indexOf(".")
                // An index of 0 means the name starts with a dot, so the default ".png" is kept.
                if (index > 0) {
                    // The suffix runs from the first dot, so "a.b.jpg" gives ".b.jpg", which
                    // matches no case and falls back to ".png".
                    val suffix = it.substring(index)
                    when (suffix) {
                        ".BMP", ".PNG", ".bmp", ".jpg", ".png", ".JPEG", ".WEBP", ".jpeg", ".webp" -> extension = suffix
                        else -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extension
    }
}
