package com.torrato.core.uikit.containers.theme

import androidx.annotation.ColorInt

/**
 * A page's window theme: what ThemeWrapper applies to the host window and restores on ON_START.
 */
data class ThemeState(
    var systemUiVisibility: Int = 0,
    @ColorInt var navigationBarColor: Int = 0,
    var translucentNavigation: Boolean = false,
    @ColorInt var statusBarColor: Int = 0,
    var translucentStatus: Boolean = false,
    var enableImmersive: Boolean = false,
    var layoutNoLimit: Boolean = false,
    var lightNavigation: Boolean = false,
    var lightStatus: Boolean = false,
)
