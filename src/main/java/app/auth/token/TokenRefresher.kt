/*
 * Contract for fetching a member's new token; RemoteTokenRefresher implements it with one blocking
 * POST.
 */
package app.auth.token

import app.auth2.AuthBean
import okhttp3.OkHttpClient

/**
 * Fetches a new token for a member; returns the HTTP code with the bean, or null when none came.
 */
interface TokenRefresher {
    fun refreshToken(userId: String, client: OkHttpClient): Pair<Int, AuthBean?>
}
