/*
 * Only onItemChildClick must be implemented. Taps and long taps on the whole row default to doing
 * nothing, and the adapter reports every row tap through onItemClick.
 */
package com.cydanix.msg.pet.holder

import androidx.recyclerview.widget.RecyclerView
import app.pet.message.BaseMessage

/** Taps on a chat row and on its children (id names the child). */
interface ItemChildClickListener {
    fun onItemClick(holder: RecyclerView.ViewHolder, data: BaseMessage) {}

    fun onItemLongClick(holder: RecyclerView.ViewHolder, data: BaseMessage) {}

    fun onItemChildClick(holder: RecyclerView.ViewHolder, data: BaseMessage, id: Int)
}
