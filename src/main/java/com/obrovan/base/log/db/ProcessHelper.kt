/*
 * Finds the current process name and whether it equals the app package name, which marks the main
 * process. Both properties initialize at object creation and again on any read while still
 * uninitialized. Results are fixed only once a non-blank name and a context are available;
 * otherwise every read retries and logs.
 */
package com.obrovan.base.log.db

import android.app.Application
import android.os.Build
import android.os.Process

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

import logcore.AppDataStore
import logcore.LoggerProvider

object ProcessHelper {
    private val TAG = ProcessHelper::class.java.simpleName

    /**
     * Read without the lock by the getters; initialize is synchronized and rechecks it.
     */
    @Volatile
    private var initialized = false

    var processName = ""
        get() {
            if (!initialized) {
                initialize()
            }
            return field
        }
        private set

    var mainProcess = false
        get() {
            if (!initialized) {
                initialize()
            }
            return field
        }
        private set

    init {
        initialize()
    }

    // 读取当前进程名，P 以下从 /proc/<pid>/cmdline 读取
    private fun readProcessName(): String? {
        var processName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            var bufferedReader: BufferedReader? = null
            processName = ""
            try {
                val pid = Process.myPid()
                // The cmdline file holds NUL-separated arguments; the trim predicate strips
                // characters up to space at both ends, including NUL padding.
                bufferedReader = BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
                // An empty file makes readLine return null, which fails the non-null assignment;
                // the catch leaves the name empty.
                val line: String = bufferedReader.readLine()
                processName = line
                if (line.isNotBlank()) {
                    processName = line.trim { it <= ' ' }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return processName
    }

    @Synchronized
    private fun initialize() {
        LoggerProvider.getLogger().i(TAG, "initialized()")

        if (initialized) {
            LoggerProvider.getLogger().d(TAG, "initialize :: already initialized, skipped")
            return
        }

        val name = readProcessName() ?: ""
        processName = name
        LoggerProvider.getLogger().d(TAG, "initialize :: processName = $name")
        // initialized is set only here, so a blank name or missing context leaves mainProcess
        // false and retried on next read.
        if (name.isNotBlank()) {
            AppDataStore.context?.let {
                // For example, package com.app against process com.app:remote gives false.
                val isMainProcess = (it.packageName == name)
                mainProcess = isMainProcess
                LoggerProvider.getLogger().d(TAG, "initialize :: isMainProcess = $isMainProcess")
                initialized = true
            }
        }
    }
}
