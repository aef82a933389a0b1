/*
 * RecyclerView ListAdapter for a screen that mixes four row kinds, chosen by the item type codes
 * 10 to 13. Items are diffed off the main thread on a named executor whose core threads may time
 * out. A full bind goes to holders implementing UiBindable. Every row's click then forwards the
 * position and bean to the shared listener, with double-click guarding. A partial bind carrying a
 * ChangePayload only refreshes the like icon on the detail holder.
 */
package com.misarix.wish.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.UiBindable
import com.misarix.moment.wish.databinding.WishItemDetailBinding
import com.misarix.moment.wish.databinding.WishItemDetailMemberBinding
import com.misarix.wish.detail.holder.DetailErrorViewHolder
import com.misarix.wish.detail.holder.DetailPayload
import com.misarix.wish.detail.holder.StatusViewHolder
import com.misarix.wish.detail.holder.WishDetailMemberViewHolder
import com.misarix.wish.detail.holder.WishDetailViewHolder
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import hint.BaseBean2 as UiBean

class WishDetailAdapter(
    private val layoutInflater: LayoutInflater,
    private val listener: ItemClickListener<UiBean>
) : ListAdapter<UiBean, RecyclerView.ViewHolder>(createConfig()) {

    /**
     * The bean's item type code doubles as the view type, so it must be one of 10 to 13 handled in
     * onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getItemType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // adapterPosition is read instead of the passed position, and the click listener reuses
        // the captured value, so a later move of the row is not reflected until the row is
        // rebound.
        holder.adapterPosition.let {
            val uiBean = getItem(it)
            // Holders that do not implement UiBindable still get the row click listener but no
            // data binding.
            if (holder is UiBindable) {
                holder.bindData(uiBean, listener)
            }
            // This is installed after bindData on the same root view, so for the member row it
            // replaces the click listener set inside bindData.
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener.onItemClick(it, uiBean)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> WishDetailViewHolder(
                detailBinding = WishItemDetailBinding.inflate(layoutInflater, parent, false)
            )

            // Types 11 and 13 both build MeowStatusViewHolder subclasses and receive the listener;
            // types 10 and 12 do not.
            11 -> DetailErrorViewHolder(
                b = MeowViewEmptyDataMpBinding.inflate(layoutInflater, parent, false),
                listener = listener
            )

            12 -> WishDetailMemberViewHolder(
                binding = WishItemDetailMemberBinding.inflate(layoutInflater, parent, false),
            )

            13 -> StatusViewHolder(
                b = MeowViewEmptyDataBinding.inflate(layoutInflater, parent, false),
                listener = listener
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, which the default implementation routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Each payload is handled in turn and unknown types are ignored; a ChangePayload
            // updates only a WishDetailViewHolder, so other rows stay as they were.
            payloads.forEach {
                when (it) {
                    is DetailPayload.ChangePayload -> (holder as? WishDetailViewHolder)?.updateLikeIcon(true)
                }
            }
        }
    }

    companion object {
        private fun createConfig(): AsyncDifferConfig<UiBean> {
            // This dedicated executor, named with the prefix wd, runs the diff computation;
            // allowing core thread timeout lets its idle threads end instead of staying alive.
            val threadTimeOut = AsyncExecutor.createNamedExecutor(namePrefix = "wd")
            threadTimeOut.allowCoreThreadTimeOut(true)

            return AsyncDifferConfig.Builder(WishDetailDiffCallback())
                .setBackgroundThreadExecutor(threadTimeOut)
                .build()
        }
    }
}
