/*
 * Receives click and long-click events for a view.
 */
package chat.callback

import android.view.View

interface ViewActionListener {
    fun onViewClicked(view: View)
    fun onViewLongClicked(view: View)
}
