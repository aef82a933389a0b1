/*
 * Closes a resource that may be null. Any exception from close is caught and logged under the
 * given tag, or under "IOUtils" when no tag is given.
 */
package com.torrato.base.common.utils

import java.io.Closeable
import logger.LogHolder.logger

/**
 * IO 相关工具类
 */
object IOUtil {
    /**
     * 安全的关闭资源
     *
     * @param closeable
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, tag: String? = null, message: String? = null) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            logger.logThrowableFlagged(tag ?: "IOUtils", e, "$message closeQuiet error", false)
        }
    }
}
