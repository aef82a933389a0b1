/*
 * Carries an optional id and code pair, both defaulting to null.
 */
package com.torrato.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
class AuthorizationParametersBean(
    val id: String? = null,
    val code: String? = null,
)
