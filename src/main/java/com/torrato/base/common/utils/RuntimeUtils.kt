/*
 * Returns the current process name, working it out through processNameCache.getOrCreate and giving
 * "" when none is found.
 */
package com.torrato.base.common.utils

import android.app.Application
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import logger.LogHolder
import text.utils.StringUtils

object RuntimeUtils {

    @JvmField
    val processNameCache = GetOrCreateCache("")

    fun getCurrentProcessName(): String {
        val processName =
            processNameCache.getOrCreate {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the platform call gives the name directly.
                    Application.getProcessName()
                } else {
                    var bufferedReader: BufferedReader? = null
                    var name: String? = null
                    try {
                        val pid = Process.myPid()
                        bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                        name = bufferedReader.readLine()
                        if (!StringUtils.isNullLiteral(name)) {
                            name = name.trim { it <= ' ' }
                        }
                    } catch (e: Throwable) {
                        LogHolder.logger.logThrowable(
                            "getCurrentProcessName",
                            e,
                            "获取进程名称失败"
                        )
                    } finally {
                        // Runs on every path, and receives null when the file could not be opened.
                        IOUtil.closeQuietly(bufferedReader, "getCurrentProcessName")
                    }
                    // Stays null when reading failed.
                    name
                }
            }
        return processName ?: ""
    }
}
