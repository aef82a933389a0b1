/*
 * Mutable holder pairing a nullable token with a nullable time value defaulting to zero.
 */
package app.auth2

data class AuthBean(
    var token: String? = null,
    var tokenTime: Long? = 0L
)
