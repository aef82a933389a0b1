/*
 * Holds an optional token with its expiry in minutes, defaulting to zero.
 */
package com.torrato.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthorizationBean(
    val token: String? = null,
    val expired_minute: Long? = 0,
)
