/*
 * Callback that reports whether the window gained or lost focus.
 */
package app.ui.event

interface WindowFocusListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}
