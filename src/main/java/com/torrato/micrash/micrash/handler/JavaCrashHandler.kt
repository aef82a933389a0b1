/*
 * Records uncaught Java exceptions as JSON crash files. The singleton holds the process details
 * and settings that init stores, so init must run before any crash for a record to carry them.
 * Before taking over, init also captures the earlier default handler, and uncaughtException hands
 * the exception to it afterwards. writeRecord builds every field as a string and merges the custom
 * parameters kept by CrashManager.
 */
package com.torrato.micrash.micrash.handler

import android.os.Process
import app.activity.tracker.ActivityTracker
import app.crash.CrashManager
import app.util.DeviceIdHolder
import crashapi.CrashCallback
import org.json.JSONObject
import java.io.File
import kotlin.system.exitProcess

/**
 * Catches uncaught Java exceptions: writes a record "<time>_<appName>.java.xcrash" (a JSON object)
 * into the record directory, tells the callback its path, then passes the exception on to the
 * previous handler (or, with none, kills the process when killProcess is set).
 */
class JavaCrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    /**
     * There is one shared instance, and init configures it in place, so later records use the
     * settings from the latest init call.
     */
    companion object {
        @JvmStatic
        val instance = JavaCrashHandler()
    }

    /**
     * The time init ran, written to each record as start_at next to the crash time.
     */
    private var startAt = 0L
    private var pid = 0
    private var processName: String? = null
    private var appName = ""
    private var logDir = ""
    /**
     * The number of frames kept in java_stack; zero or less keeps the whole stack.
     */
    private var maxStackDepth = 0
    /**
     * Read only when no earlier handler was installed.
     */
    private var killProcess = true
    private var callback: CrashCallback? = null
    /**
     * The default handler that was in place before init; null when there was none.
     */
    private var previous: Thread.UncaughtExceptionHandler? = null

    fun init(
        pid: Int,
        processName: String?,
        packageName: String?,
        appName: String,
        logDir: String,
        showDialog: Boolean,
        maxStackDepth: Int,
        maxLines: Int,
        cacheSize: Int,
        restartApp: Boolean,
        autoUpload: Boolean,
        killProcess: Boolean,
        logLevel: Int,
        traceFilters: Array<String>,
        callback: CrashCallback?,
    ) {
        this.startAt = System.currentTimeMillis()
        this.pid = pid
        this.processName = processName
        this.appName = appName
        this.logDir = logDir
        this.maxStackDepth = maxStackDepth
        this.killProcess = killProcess
        this.callback = callback
        // It is captured before the replacement, so the earlier handler still sees every crash
        // after this one has recorded it.
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Writing is wrapped so that a failure to record never stops the exception from reaching
        // the earlier handler or the kill below.
        try {
            val path = writeRecord(thread, throwable)
            // This handler always passes null as the second argument.
            callback?.onRecord(path, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Read into a local because previous is a var, which Kotlin does not smart-cast.
        val handler = previous
        if (handler != null) {
            handler.uncaughtException(thread, throwable)
        } else if (killProcess) {
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }

    private fun writeRecord(thread: Thread, throwable: Throwable): String {
        val now = System.currentTimeMillis()
        // Example: with maxStackDepth 3 and a 40-frame stack, three "at" lines follow the
        // exception's own line; with 0, all 40 follow.
        val stack = throwable.stackTrace.let { if (maxStackDepth > 0) it.take(maxStackDepth) else it.toList() }
        // Built-in fields go in first, so a custom parameter with the same key as one of them
        // replaces it when merged.
        val record = JSONObject()
            .put("crash_type", "java")
            .put("record_time", now.toString())
            .put("start_at", startAt.toString())
            .put("foreground", ActivityTracker.inForeground.toString())
            .put("reason", throwable.toString())
            .put("java_stack", "$throwable\n" + stack.joinToString("\n") { "    at $it" })
            .put("pid", pid.toString())
            .put("process_name", processName ?: "")
            .put("thread_name", thread.name)
            .put("instance_id", DeviceIdHolder.getUuid() ?: "")
        // The custom params CrashManager keeps (member_id, code_tag) go with the record.
        CrashManager.customJson.let { custom -> custom.keys().forEach { record.put(it, custom.get(it)) } }
        val dir = File(logDir)
        // The result of mkdirs is ignored, so a failure shows up as the write below throwing,
        // which uncaughtException catches.
        dir.mkdirs()
        // Example: a crash at now = 1234 with appName "demo" gives 1234_demo.java.xcrash;
        // FileManager.start picks records by the .xcrash suffix.
        val file = File(dir, "${now}_$appName.java.xcrash")
        file.writeText(record.toString())
        return file.absolutePath
    }
}
