/*
 * Finds the current process name and whether it equals the app's package name, which marks the
 * main process. initialize computes both once. It runs when the object is created and is retried
 * lazily from the getters until it succeeds. It only marks itself done when a name was read and
 * LogService has a context, so earlier calls leave mainProcess false.
 */
package com.torrato.base.log.db

import android.app.Application
import android.os.Build
import com.torrato.base.log.LogService
import app.log3.Logs
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Process helper
 */
object ProcessHelper {

    @JvmStatic
    val TAG = ProcessHelper::class.java.simpleName

    /**
     * Stays empty until initialize reads a name.
     */
    private var processName = ""

    private var mainProcess = false

    /**
     * Initialized state
     */
    @Volatile
    private var initialized = false

    fun readProcessName(): String? {
        var processName: String? = ""

        // API 28 and above provide Application.getProcessName; older devices read
        // /proc/<pid>/cmdline, whose NUL-separated arguments begin with the process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()

        } else {
            var mReader: BufferedReader? = null

            try {
                val pid: Int = android.os.Process.myPid() // 获取当前进程 ID
                mReader = BufferedReader(FileReader("/proc/$pid/cmdline"))

                val content: String = mReader.readLine()

                processName = content

                // strip control characters such as the trailing NUL as well as spaces
                if (content.isNotBlank()) {
                    // For example, a line of "com.app:svc" followed by NUL bytes yields
                    // "com.app:svc".
                    processName = content.trim { it <= ' ' }
                }

            } catch (e: Throwable) {
                // After a failure processName is either "" or the untrimmed content read so far.
                e.printStackTrace()

            } finally {
                try {
                    mReader?.close()

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return processName
    }

    fun getProcessName(): String {
        // Until initialize succeeds this retries it, so the name can still be empty when no
        // context is set.
        if (!initialized) {
            initialize()
        }
        return this.processName
    }

    @Synchronized
    @JvmOverloads
    fun initialize() {
        Logs.logger.i(TAG, "initialized()")

        // Together with @Synchronized, this flag keeps concurrent callers from redoing the work
        // once it has succeeded.
        if (initialized) {
            Logs.logger.d(TAG, "initialize :: already initialized, skipped")
            return
        }

        // read process name
        processName = readProcessName() ?: ""

        Logs.logger.d(TAG, "initialize :: processName = $processName")

        // check main process
        if (processName.isBlank()) {
            // A blank name leaves initialized false, so the next getter call tries again.
            return
        }

        // Main process means an exact match with the package name, so a name with a ":remote"
        // suffix gives false.
        LogService.context?.let { context ->
            mainProcess = context.packageName.equals(processName)

            Logs.logger.d(TAG, "initialize :: isMainProcess = $mainProcess")

            initialized = true
        }
    }

    /**
     * Check is main process
     */
    fun isMainProcess(): Boolean {

        if (!initialized) {
            initialize()
        }

        return mainProcess
    }

    /**
     * If LogService has no context yet at this point, the getters retry initialize later.
     */
    init {
        initialize()
    }
}
