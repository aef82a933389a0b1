/*
 * currentIndex mirrors the wheel's selection. Every change goes through changeTo, whether it is a
 * user scroll reported by the item-selected listener or a call to setCurrentIndex. changeTo
 * notifies the listener only when the index actually moves.
 */
package com.torrato.core.uikit.view.wheel

import android.content.Context
import android.util.AttributeSet
import app.adapter.WheelAdapter
import com.contrarywind.view.WheelView

/**
 * A text wheel of entries (the age picker's year, month and day). The listener hears the old and
 * the new index each time the wheel settles on another entry.
 */
open class UiKitWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WheelView(context, attrs) {

    private var entries: List<CharSequence> = emptyList()
    private var onWheelChanged: ((UiKitWheelView, Int, Int) -> Unit)? = null
    var currentIndex = 0
        private set

    init {
        setCyclic(false)
        setOnItemSelectedListener { index -> changeTo(index) }
    }

    fun setEntries(entries: List<CharSequence>) {
        this.entries = entries
        setAdapter(object : WheelAdapter<CharSequence> {
            override fun getItemsCount() = entries.size
            override fun getItem(index: Int) = entries[index]
        })
        // A shorter list keeps the wheel on its last entry.
        setCurrentIndex(currentIndex, false)
    }

    fun setOnWheelChangedListener(listener: (wheel: UiKitWheelView, oldIndex: Int, newIndex: Int) -> Unit) {
        onWheelChanged = listener
    }

    /** Moves to [index], kept within the entries (an index of -1 picks the first). */
    fun setCurrentIndex(index: Int, animated: Boolean) {
        // e.g. with 12 entries an index of 15 becomes 11; with no entries the target is always 0.
        val target = if (entries.isEmpty()) 0 else index.coerceIn(0, entries.size - 1)
        setCurrentItem(target)
        // Called directly so currentIndex and the listener follow the move even if setCurrentItem
        // reports nothing; a second report of the same index fires nothing more.
        changeTo(target)
    }

    private fun changeTo(index: Int) {
        val old = currentIndex
        currentIndex = index
        if (old != index) onWheelChanged?.invoke(this, old, index)
    }
}
