/*
 * Long-click hook with an empty default, so implementers may omit it.
 */
package chat.callback

import android.view.View

interface ConversationLongClickListener {
    fun onConversationListLongClick(position: Int, view: View) {}
}
