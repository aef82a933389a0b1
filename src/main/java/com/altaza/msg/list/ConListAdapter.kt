/*
 * Shows ConversationItem rows in a RecyclerView and diffs each submitted list on a background
 * executor using ConListDiffCallback. Each item's type picks its holder: types 1 and 2 get
 * MeowStatusViewHolder, type 11 gets MeowConPetViewHolder, and any other type gets
 * MeowConViewHolder. Partial updates arrive as ConListPayload objects, which change a
 * MeowCoreViewHolder in place instead of binding the whole item again.
 */
package com.altaza.msg.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.altaza.msg.list.databinding.HolderMeowConBinding
import com.altaza.msg.list.databinding.HolderMeowConPetBinding
import com.altaza.msg.list.holder.MeowConPetViewHolder
import com.altaza.msg.list.holder.MeowConViewHolder
import com.altaza.msg.list.holder.MeowCoreViewHolder
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import conversation.ConversationItem
import hint.HintInfo
import conversation.StatusConversationItem

open class ConListAdapter(
    private val inflater: LayoutInflater,
    private val onItemClickListener: ItemClickListener<ConversationItem>,
) : ListAdapter<ConversationItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ConListDiffCallback())
        .setBackgroundThreadExecutor(AsyncExecutor.createNamedExecutor(namePrefix = "cl").apply {
            /**
             * Core threads may time out when idle, so the diff executor keeps no threads alive
             * between list submissions.
             */
            allowCoreThreadTimeOut(true)
        })
        .build()
) {

    override fun getItemViewType(position: Int): Int {
        // The item's own type is the view type, so the cases in onCreateViewHolder must match the
        // type values that items carry.
        return currentList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is neither of these classes is left unbound.
        when (holder) {
            is MeowCoreViewHolder -> {
                holder.bind2(currentList[position])
            }

            is MeowStatusViewHolder<*> -> {
                // Any item at a status holder's position must be a StatusConversationItem, or this
                // cast throws.
                holder.bindHint((currentList[position] as StatusConversationItem).statusBean)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For example, type 11 builds a MeowConPetViewHolder, while type 5 falls through to the
        // else branch and builds a MeowConViewHolder.
        return when (viewType) {
            1,
            2 -> {
                MeowStatusViewHolder<HintInfo>(
                    MeowViewEmptyDataMpBinding.inflate(inflater, parent, false)
                )
            }
            11 -> {
                MeowConPetViewHolder(
                    HolderMeowConPetBinding.inflate(inflater, parent, false),
                    onItemClickListener
                )
            }
            else -> {
                MeowConViewHolder(
                    HolderMeowConBinding.inflate(inflater, parent, false),
                    onItemClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is applied; any others in the list are ignored.
            val payload = payloads[0]
            if (payload is ConListPayload) {
                // Payloads may only target rows whose holder is a MeowCoreViewHolder, because this
                // cast fails on status rows.
                payload.bindPayload(holder as MeowCoreViewHolder)
            } else {
                throw IllegalArgumentException("Unknown payload")
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }
}
