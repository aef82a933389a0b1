package app.tools

/**
 * Every call is a no-op, so messages and throwables are discarded.
 */
object Logger {
    // Logging is disabled; calls are no-ops.
    fun v3(tag: String, msg: String, throwable: Throwable? = null) {
    }

    fun d(tag: String, msg: String) {
    }

    fun log(tag: String, msg: String) {
    }

    fun println(tag: String, msg: String) {
    }
}
