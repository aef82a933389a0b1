package app.runtime

/**
 * Returns the same shared logger as RefreshManager, tagged "core:uikit".
 */
fun getLogger() = RefreshManager.logger

/** The same shared logger as a property, for callers that read `logger`. */
@get:JvmName("logger")
val logger get() = RefreshManager.logger
