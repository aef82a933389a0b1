/*
 * A payload that clears a row's content text without binding the row again.
 */
package com.altaza.msg.list

import com.altaza.msg.list.holder.MeowCoreViewHolder

object ConListClearPayload : ConListPayload() {
    override fun bindPayload(holder: MeowCoreViewHolder) {
        holder.getCoreBinding().tvContent.text = null
    }
}
