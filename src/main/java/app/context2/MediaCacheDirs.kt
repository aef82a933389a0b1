/*
 * Resolves cache directories under a "temp" folder in the external files directory of the context
 * held by PreferenceConfigHolder. The image and video types each get a subfolder of the same name,
 * and every other type gets the temp folder itself.
 */
package app.context2

import file.PathUtils
import java.io.File

/**
 * Media 缓存路径的统一出口。
 */
object MediaCacheDirs {
    fun getCacheDir(type: String?): File? {
        return when (type) {
            "image", "image_compressed" -> ensureDir(tempDir, type)
            "video", "video_compressed" -> ensureDir(tempDir, type)
            else -> tempDir
        }
    }

    val tempDir: File?
        get() = getTempPath()?.let { ensureDir(null, it) }

    fun getTempPath(): String? {
        val base = PreferenceConfigHolder.context.getExternalFilesDir(null)?.absolutePath
        return PathUtils.joinPaths(base, "temp")
    }

    fun ensureDir(parent: File?, name: String?): File {
        val dir = File(parent, name)
        dir.deleteOnExit()
        // A plain file at this path is deleted first so that mkdirs can create a directory in its
        // place.
        if (!dir.isDirectory) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
