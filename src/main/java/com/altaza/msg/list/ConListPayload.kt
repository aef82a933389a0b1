/*
 * The sealed parent of the partial-bind payloads that the adapter applies to a MeowCoreViewHolder.
 */
package com.altaza.msg.list

import com.altaza.msg.list.holder.MeowCoreViewHolder

sealed class ConListPayload {
    abstract fun bindPayload(holder: MeowCoreViewHolder)
}
