/*
 * Holds one shared ThemeState for the process: saveTheme edits it in place, and copyDefaultTheme
 * returns its copy().
 */
package com.torrato.core.uikit.containers

import app.runtime.getLogger
import com.torrato.core.uikit.containers.theme.ThemeState

object ThemeStore {

    private val TAG = this::class.java.simpleName

    private val defaultTheme = ThemeState()

    fun copyDefaultTheme(): ThemeState = defaultTheme.copy()

    /**
     * 动态设置全局样式
     */
    fun saveTheme(theme: ThemeState.() -> Unit) {
        defaultTheme.theme()
        // Logs the lambda object, not the resulting state.
        getLogger().i(TAG, "saveTheme :: theme = $theme")
    }
}
