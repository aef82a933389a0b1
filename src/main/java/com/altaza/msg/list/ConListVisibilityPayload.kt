/*
 * A payload that only toggles the row's online visibility through setOnlineVisible and leaves the
 * rest of the row as it was bound.
 */
package com.altaza.msg.list

import com.altaza.msg.list.holder.MeowCoreViewHolder

class ConListVisibilityPayload(private val show: Boolean) : ConListPayload() {
    override fun bindPayload(holder: MeowCoreViewHolder) {
        holder.setOnlineVisible(show)
    }
}
