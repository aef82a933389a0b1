/*
 * Mutable API settings: server URL, authorization endpoint, and a token refresh interval that
 * defaults to 2500.
 */
package app.config2

data class ApiConfig(
    var serverUrl: String,
    var authorizationApi: String,
    var tokenRefreshInternal: Int = 2500
)
