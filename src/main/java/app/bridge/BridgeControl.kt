/*
 * Setters that write the paused and foreground flags on the shared GameBridge state.
 */
@file:JvmName("BridgeControl")

package app.bridge

fun setPaused(value: Boolean) {
    GameBridge.paused = value
}

fun setForeground(value: Boolean) {
    GameBridge.foreground = value
}
