package app.runtime

/**
 * Returns the same shared logger as RefreshManager, tagged "core:uikit".
 */
fun getLogger() = RefreshManager.logger
