package app.config2

/**
 * Values GlobalHeadersInterceptor stamps on every request; all start unset.
 */
data class GlobalHeaders(
    var apiKey: String? = null,
    var codeTag: String? = null,
    var channel: String? = null,
    var memberId: String? = null,
    var gaid: String? = null,
    var language: String? = null,
    var timeZone: String? = null,
    var enable: Boolean = true
)
