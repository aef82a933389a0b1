/*
 * Gives empty bodies for all three SeekBar callbacks, so an open subclass overrides only those it
 * needs.
 */
package com.torrato.core.uikit.listener

import android.widget.SeekBar

/**
 * 简简单的适配
 */
open class SimpleSeekBarChangeListener : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
