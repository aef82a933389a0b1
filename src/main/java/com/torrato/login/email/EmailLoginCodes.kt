/*
 * Holds two integer constants in a single internal object.
 */
package com.torrato.login.email

internal object EmailLoginCodes {
    val CODE_FIRST = 145

    val CODE_SECOND = 129
}
