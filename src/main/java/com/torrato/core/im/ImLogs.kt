/*
 * Thin wrappers that send the IM module's log calls to ImLog.logger, with writeToDb false unless a
 * caller passes true.
 */
package com.torrato.core.im

import app.logininfo.ImLog

/*
 * The IM service's log calls: tag, message and whether the line also goes to the log database, through
 * the shared "core:im" logger. The forms taking a throwable log it with the message.
 */
internal fun logi(tag: String, msg: String, writeToDb: Boolean = false) = ImLog.logger.logInfo(tag, msg, writeToDb)

internal fun logw(tag: String, msg: String, writeToDb: Boolean = false) = ImLog.logger.logWarn(tag, msg, writeToDb)

internal fun logw(tag: String, throwable: Throwable?, msg: String, writeToDb: Boolean = false) =
    ImLog.logger.logThrowableFlagged(tag, throwable, msg, writeToDb)

internal fun loge(tag: String, msg: String, writeToDb: Boolean = false) = ImLog.logger.logError(tag, msg, writeToDb)

internal fun loge(tag: String, throwable: Throwable?, msg: String, writeToDb: Boolean = false) =
    ImLog.logger.logThrowableFlagged(tag, throwable, msg, writeToDb)

/** Runs block when the value is false; gives the value on. */
internal inline fun Boolean.whenFalse(block: () -> Unit): Boolean {
    // The receiver comes back unchanged, so a check can log when false and still be used as the
    // result, e.g. return sent.whenFalse { logw(TAG, "send failed") } logs only when sent is false
    // and still returns it.
    if (!this) block()
    return this
}
