/*
 * Fixed values, not loaded from anywhere: a nickname of 1 to 20 characters, and a regex that
 * matches any character it may not hold.
 */
package com.cydanix.feature.config.bean

/**
 * The settings built into the app, which LocalConfigService hands out; members are added as callers need them.
 */
class LocalConfig {
    /** Nickname length bounds of the registration page, in characters. */
    val nicknameMinLimit: Int = 1
    val nicknameMaxLimit: Int = 20

    /** Characters a nickname may not hold: control characters and markup brackets. */
    val nicknameRegex: Regex = Regex("[\\p{Cntrl}<>]")
}
