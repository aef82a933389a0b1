package com.torrato.core.uikit.component

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

/**
 * Shows the app's common dialog with the title and message [content] sets, on [fragmentManager]
 * when one is given. The dialog is a window of its own, so [containerId] (the caller's content
 * frame) places nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun showTitleDialog(
    fragmentManager: FragmentManager? = null,
    @IdRes containerId: Int = 0,
    content: DialogBuilder.() -> Unit
): UiKitMeowCommonDialogFragment = DialogHelper.showMeowCommonDialog(fragmentManager, content)
