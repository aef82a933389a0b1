/*
 * Reads two platform resources by name: a setting for whether a navigation bar is shown, and the
 * bar's height. Each has a fallback for when the system does not define it.
 */
package com.altaza.core.uikit.util

import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * The system navigation bar: whether the device shows one and its height, for lifting the input bar
 * above it.
 */
object NavigationBarUtil {

    fun hasNavigationBar(context: Context?): Boolean {
        context ?: return false
        val res = context.resources
        // getIdentifier returns 0 when no such resource exists, which sends the check to the
        // key-based fallback.
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id > 0) return res.getBoolean(id)
        // No such setting: a device without a menu and a back key draws its keys on screen.
        return !ViewConfiguration.get(context).hasPermanentMenuKey() &&
            !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
    }

    fun getNavigationBarHeight(context: Context?): Int {
        context ?: return 0
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // A missing dimen gives 0; the height is returned whether or not hasNavigationBar is true.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
