/*
 * Provides file helpers: a named folder under the app's private files directory, a buffer size
 * picked from a byte count, and deletion by path or File that handles both files and directories.
 * Deletion never throws; any failure is logged under the class's simple name.
 */
package com.torrato.base.common.utils

import org.apache.commons.io.FileUtils
import java.io.File
import logger.LogHolder.logger
import core.AppContextHolder

/**
 * 文件相关工具类
 */
object FileUtil {
    private val TAG = FileUtil::class.java.simpleName

    /** The folder [name] in the app's own files, made if missing. */
    @JvmStatic
    fun getAppDir(name: String): File {
        // Throws IllegalStateException with this message if the holder has no context reference or
        // the reference was cleared. An existing folder is returned as is.
        val context = checkNotNull(AppContextHolder.getContextRef()?.get()) { "no app context yet" }
        return File(context.filesDir, name).apply { mkdirs() }
    }

    /**
     * Picks the size by threshold. For example, 100000 gives 8192 and 20000 gives 4096. Anything
     * 16384 or below, including zero or negative, gives 1024.
     */
    @JvmStatic
    fun bufferSizeFor(sz: Long): Int {
        return when {
            sz > 65536 -> {
                8192
            }
            sz > 16384 -> {
                4096
            }
            else -> {
                1024
            }
        }
    }

    /**
     * 删除文件
     * @param path  文件路径
     */
    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) {
            deleteFile(File(path))
        }
    }

    /**
     * 删除文件
     * @param file  文件
     */
    @JvmStatic
    fun deleteFile(file: File?) {
        try {
            if (file != null) {
                // A directory goes through FileUtils.deleteDirectory, because File.delete cannot
                // remove a non-empty one. The boolean result of the plain delete is not checked.
                if (file.isDirectory) {
                    FileUtils.deleteDirectory(file)
                } else {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            logger.logThrowable(TAG, e, "deleteFile :: error delete file ${file?.path}")
        }
    }
}
