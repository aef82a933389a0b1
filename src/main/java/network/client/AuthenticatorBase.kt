/*
 * OkHttp Authenticator base adding abstract accessors for token, secret and expiry time, plus an
 * internal refresh step.
 */
package network.client

import app.auth.token.TokenRefresher
import okhttp3.Authenticator

abstract class AuthenticatorBase internal constructor(val client: TokenRefresher?) : Authenticator {

    abstract fun getToken(): String

    abstract fun getSecret(): String

    abstract fun getExpireTime(): Long

    internal abstract fun refreshToken()
}
