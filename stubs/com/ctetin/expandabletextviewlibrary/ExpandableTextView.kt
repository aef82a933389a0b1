/*
 * Stand-in for ExpandableTextView (com.ctetin), which no registry serves: a text view that shows
 * its first lines collapsed and the whole text after a tap, a second tap collapsing it again.
 */
package com.ctetin.expandabletextviewlibrary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var collapsedLines = 4
    var isExpanded = false
        private set

    init {
        maxLines = collapsedLines
        // Any tap toggles; the library's view shows its own expand and collapse label.
        setOnClickListener {
            isExpanded = !isExpanded
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
        }
    }
}
