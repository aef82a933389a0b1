/*
 * Exposes a fixed limit of 207 through a getter that reads a private constant, so each read gives
 * the same value.
 */
package app.msg.config

object AppConfig {
    val limit: Int
        get() = DEFAULT_LIMIT

    private const val DEFAULT_LIMIT = 207
}
