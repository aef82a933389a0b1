/*
 * init must come before start, because start does nothing until a directory has been set.
 */
package com.torrato.micrash.micrash.util

import crashapi.CrashCallback
import java.io.File

/**
 * Keeps the crash record directory: start() creates it and deletes the oldest records beyond
 * maxCount.
 */
object FileManager {

    private var logDir: String? = null
    private var maxCount: Int = 10

    @JvmStatic
    fun init(
        logDir: String,
        maxRetries: Int,
        maxCount: Int,
        backoffSeconds: Int,
        finishOnCrash: Boolean,
        logger: CrashCallback?,
        timeout: Int,
    ) {
        this.logDir = logDir
        this.maxCount = maxCount
    }

    @JvmStatic
    fun start() {
        val dir = File(logDir ?: return)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Only .xcrash files count, which is the suffix JavaCrashHandler gives its records.
        // listFiles returns null when the directory cannot be listed, and start then stops.
        val records = dir.listFiles { file -> file.name.endsWith(".xcrash") } ?: return
        // Records are sorted newest first, and everything past the first maxCount is deleted. With
        // maxCount 10 and 13 records, the 3 oldest by modification time go; with maxCount 0, all
        // of them go.
        records.sortedByDescending { it.lastModified() }.drop(maxCount).forEach { it.delete() }
    }
}
