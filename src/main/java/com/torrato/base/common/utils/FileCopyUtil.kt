/*
 * Wraps Kotlin's File.copyTo so that any exception, such as a missing source, becomes false.
 */
package com.torrato.base.common.utils

import java.io.File

object FileCopyUtil {
    /** Copies source to target, replacing it; false when the copy fails. */
    fun copyFile(sourcePath: String, targetPath: String): Boolean = try {
        // copyTo also creates missing parent folders of the target.
        File(sourcePath).copyTo(File(targetPath), overwrite = true)
        true
    } catch (e: Exception) {
        false
    }
}
