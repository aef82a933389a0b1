/*
 * Callback contract for reordering the selected media; positions are strip indices.
 */
package app.core.album.photo.listener

/** Told when a row of the selected-media strip is dragged from one place to another. */
interface MediaSelectionListener {
    fun onMediaSwapped(fromPosition: Int, toPosition: Int)
}
