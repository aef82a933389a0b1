/*
 * Each recording state bundles the hint text, text colour, progress colour and icon that the
 * fragment's setState applies. The texts and colours are looked up through the StorageManager2
 * context once, when each object is first used. If that context is null at that moment, the object
 * keeps an empty label and colour 0 for the life of the process, and a later locale change does
 * not update it.
 */
package com.altaza.core.uikit.input.audio

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.storage.StorageManager2
import com.torrato.language_api.R

sealed class RecordState(
    val label: String = "",
    @ColorInt
    val textColor: Int = 0,
    @ColorInt
    val progressColor: Int = 0,
    @DrawableRes
    val iconRes: Int = 0
) {
    object IdleState : RecordState(
        label = StorageManager2.getContext()?.resources?.getString(R.string.msg_api_press_and_speak) ?: "",
        textColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown) ?: 0,
        progressColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_tt_yellow) ?: 0,
        iconRes = com.altaza.core.uikit.input.R.drawable.meow_bg_voice_normal
    )

    /**
     * Differs from IdleState only in progress colour and icon.
     */
    object PressedState : RecordState(
        label = StorageManager2.getContext()?.resources?.getString(R.string.msg_api_press_and_speak) ?: "",
        textColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown) ?: 0,
        progressColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_dark_red) ?: 0,
        iconRes = com.altaza.core.uikit.input.R.drawable.meow_bg_voice_pressed
    )

    /**
     * Reuses the pressed icon but turns the text red with the let-go label.
     */
    object CancelState : RecordState(
        label = StorageManager2.getContext()?.resources?.getString(R.string.msg_api_let_go_cancel) ?: "",
        textColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_dark_red) ?: 0,
        progressColor = StorageManager2.getContext()?.resources?.getColor(com.torrato.core.uikit.R.color.uikit_dark_red) ?: 0,
        iconRes = com.altaza.core.uikit.input.R.drawable.meow_bg_voice_pressed
    )

    /**
     * Takes every default: empty label, colours 0 and icon 0.
     */
    object EmptyState: RecordState()
}
