/*
 * Lets items of a strip be dragged left or right, with swiping disabled. Every crossing of one
 * item over another reports the two adapter positions to the listener; the callback itself changes
 * no data and no adapter.
 */
package com.torrato.photo.album.itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.album.photo.listener.MediaSelectionListener

/** Long-press drag to reorder the selected-media strip; each step is handed to the strip's listener. */
class PaTouchCallback(private val listener: MediaSelectionListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onMediaSwapped(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the dragged
        // item against its new neighbours.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
