/*
 * Shows live room members in a RecyclerView through a ListAdapter whose list diffing runs on its
 * own background executor. A full bind hands the whole item to LiveMemberViewHolder. A bind with
 * payloads applies only the count or mic changes carried by LiveMemberPayload objects, and falls
 * back to a full bind when there are none.
 */
package com.misarix.live.magnet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.live.core.bean.LiveMemberWrapper
import com.misarix.live.magnet.databinding.LiveItemMemberBinding
import com.torrato.base.common.concurrent.AsyncExecutor

class LiveMembersAdapter(
    val mLayoutInflater: LayoutInflater,
    val mItemClickListener: ItemClickListener<Any>
) :
    ListAdapter<LiveMemberWrapper, RecyclerView.ViewHolder>(buildDiffConfig()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveMemberViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveMemberViewHolder(
            LiveItemMemberBinding.inflate(mLayoutInflater, parent, false),
            mItemClickListener
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Partial updates: only refresh the parts named by the payloads
        if (payloads.isNotEmpty() && holder is LiveMemberViewHolder) {
            // Several payloads may be merged into one bind, so each is applied in order; the diff
            // callback's come as a list each.
            for (payload in payloads.flatMap { it as? List<*> ?: listOf(it) }) {
                // Anything that is neither a CountPayload nor a MicPayload is skipped without
                // touching the row.
                if (payload is LiveMemberPayload.CountPayload) {
                    // A CountPayload carries only a number, so it goes straight to updateMicStatus
                    // without reading the item.
                    holder.updateMicStatus(payload.count)
                } else if (payload is LiveMemberPayload.MicPayload) {
                    // A MicPayload holds only the new mic flag, so the current item is read to
                    // supply its micStatus alongside it.
                    val item = getItem(position)
                    holder.updateSpeaking(item.micStatus, payload.micOn)
                }
            }
        } else {
            // With no payloads, or with a holder of another type, the base adapter calls the
            // two-argument onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        /**
         * Core threads may time out when idle, so the named executor does not keep threads alive
         * while no list is being diffed.
         */
        private fun buildDiffConfig(): AsyncDifferConfig<LiveMemberWrapper> {
            return AsyncDifferConfig.Builder(LiveListDiffCallback())
                .setBackgroundThreadExecutor(
                    AsyncExecutor.createNamedExecutor(namePrefix = "live")
                        .apply { allowCoreThreadTimeOut(true) })
                .build()
        }
    }
}
