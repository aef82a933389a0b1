package com.torrato.core.market.analysis

import org.jetbrains.annotations.NonNls

/**
 * Names the flow that triggered an activation report, and value is the lowercase string written to
 * both tracking sinks.
 */
enum class ReportScene(val value: String) {
    @NonNls
    UNKNOWN("unknown"),

    @NonNls
    SPLASH("splash"),

    @NonNls
    GUIDE("guide"),

    @NonNls
    PHONE_LOGIN("phone_login"),

    @NonNls
    AUTO_LOGIN("auto_login");

    companion object
}
