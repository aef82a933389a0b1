/*
 * Holds an error code (default 0), a message and a throwable as public fields; toString prints
 * only the message and the throwable.
 */
package com.torrato.mvvm.exception

import androidx.annotation.Keep

@Keep
class ErrorOrFailInfoBean {
    @JvmField
    var errorCode = 0
    @JvmField
    var errorMessage: String? = null
    @JvmField
    var throwable: Throwable? = null

    override fun toString(): String {
        return StringBuilder()
            .append("ErrorInfoBean{errorMessage='")
            .append(errorMessage)
            .append("', throwable =")
            .append(throwable)
            .append('}')
            .toString()
    }
}
