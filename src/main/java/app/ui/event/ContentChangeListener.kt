/*
 * Callback with no arguments that signals some content has changed.
 */
package app.ui.event

interface ContentChangeListener {
    fun onContentChanged()
}
