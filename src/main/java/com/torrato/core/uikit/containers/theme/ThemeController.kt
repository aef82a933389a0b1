/*
 * Declares a page's window-theme operations: attach, which takes the page and its root ThemeState,
 * restoreState, and one setter per window flag or bar color; implementations keep the values in
 * state.
 */
package com.torrato.core.uikit.containers.theme

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * Window theme operations of a page; BaseFragment delegates them to its ThemeWrapper.
 */
interface ThemeController {
    var state: ThemeState

    fun attach(fragment: Fragment, rootTheme: ThemeState)

    fun restoreState()

    fun setImmersive(enable: Boolean)

    fun setLayoutNoLimit(enable: Boolean)

    fun setLightNavbar(enable: Boolean)

    fun setLightStatus(enable: Boolean)

    fun setNavbarColor(@ColorInt color: Int)

    fun setStatusColor(@ColorInt color: Int)

    fun setTranslucentNavbar(enable: Boolean)

    fun setTranslucentStatus(enable: Boolean)
}
