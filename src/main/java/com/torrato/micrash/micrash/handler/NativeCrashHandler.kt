/*
 * A stateless entry point for native crash capture. It is called with the crash settings and the
 * same CrashCallback type that the Java handler reports to.
 */
package com.torrato.micrash.micrash.handler

import android.content.Context
import crashapi.CrashCallback

/**
 * Native (signal) crash capture. It is done by the mi_crash_test library, which is not part of
 * this source tree, so no native handler can be installed here: init installs nothing and reports 0.
 */
object NativeCrashHandler {

    @JvmStatic
    fun init(
        context: Context,
        libLoader: Any?,
        packageName: String,
        appName: String,
        logDir: String,
        logToFile: Boolean,
        captureLogcat: Boolean,
        maxLength: Int,
        delayMs: Int,
        sampleRate: Int,
        debugMode: Boolean,
        recordEvents: Boolean,
        silent: Boolean,
        notify: Boolean,
        vibrate: Boolean,
        maxLogs: Int,
        allowedPackages: Array<String>,
        callback: CrashCallback?,
        saveToDisk: Boolean,
        showToast: Boolean,
        sendEmail: Boolean,
        retryDelay: Int,
        pollInterval: Int,
        queueSize: Int,
        reportAll: Boolean,
        initExtra: String?,
        initOption: Int,
    ): Int {
        // The status is always 0, whatever the arguments, so a caller that checks it sees the same
        // value on every call.
        return 0
    }
}
