/*
 * Generic response holder with a numeric code, error text, typed payload and token.
 */
package com.torrato.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
class ResponseWrapper<T> {
    var code = 0
    var error: String? = null

    var data: T? = null

    var token: String? = null
}
