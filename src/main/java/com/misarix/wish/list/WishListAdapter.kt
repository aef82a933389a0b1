/*
 * Backs a wish list RecyclerView with one mixed list that holds wish rows and an empty-state hint
 * row. Callers fill it through setData or appendData and change it through removeData and
 * incrementLikeCount. Each of these mutates the shared data list and then sends the matching
 * notify call. getItemViewType picks a layout from the item's class, and onCreateViewHolder builds
 * the holder for that layout. onBindViewHolder then binds the item and wires a click that reports
 * the position and item to the shared listener.
 */
package com.misarix.wish.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.moment.wish.databinding.WishItemListBinding
import com.misarix.wish.WishTopics
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import hint.BaseBean2
import hint.HintInfo

class WishListAdapter(
    private val layoutInflater: LayoutInflater,
    private val itemClickListener: ItemClickListener<BaseBean2>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds wish items and HintInfo placeholders together, and its order is the adapter's position
     * order.
     */
    private val data: MutableList<Any> = mutableListOf()

    /**
     * Adds only items not already present by equals, so delivering the same page twice does not
     * duplicate rows. Repeats inside dataList itself are all added. For example, data [a, b] plus
     * [b, c] appends only c, at position 2.
     */
    fun appendData(dataList: List<Any>) {
        val appended = ArrayList<Any>()
        val previousDatasSet = data.toSet()
        for (item in dataList) {
            if (!previousDatasSet.contains(item)) {
                appended.add(item)
            }
        }
        if (appended.isEmpty()) return
        val startPosition = data.size
        data.addAll(appended)
        // When the list started empty, a full refresh is sent instead of a range insert.
        if (startPosition == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(startPosition, appended.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<Any>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeData(wishId: Long) {
        data.removeAll { it is WishListItem && it.id == wishId }
        // Keeps at least one row: once the last wish is removed, HintInfo.default takes its place
        // so that the empty view is shown.
        if (data.isEmpty()) {
            data.add(HintInfo.default)
        }
        notifyDataSetChanged()
    }

    fun incrementLikeCount(wishId: Long) {
        val index = data.indexOfFirst { it is WishListItem && it.id == wishId }
        (data.getOrNull(index) as? WishListItem)?.apply {
            this.totalLikeCount++
        }
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = data.getOrNull(position)
        when (data) {
            is HintInfo -> {
                return DATA_TYPE_EMPTY
            }

            is ValidWishListItem -> {
                return DATA_TYPE_VALID_UI
            }

            is InvalidWishListItem -> {
                return DATA_TYPE_INVALID_UI
            }

            else -> {
                WishTopics.topic.d("WishPublish", "getItemViewType: unknown data type $data")
                return DATA_TYPE_VALID_UI
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the holder's current adapter position rather than the position argument.
        val dataPosition = holder.adapterPosition
        val data = data[dataPosition] as? BaseBean2
        // Items that are not BaseBean2 are left unbound and get no click listener.
        if (data == null) return
        if (holder is WishUiViewHolder) {
            holder.bind(data as WishListItem)
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // dataPosition and data are captured at bind time, so a click reports the
                    // values from the holder's last bind.
                    itemClickListener.onItemClick(dataPosition, data)
                    // Clear the new-like text once the item has been clicked
                    holder.binding.tvNewLike.text = null
                }
            })
        } else if (holder is EmptyViewHolder) {
            holder.bindHint(data as HintInfo)
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    itemClickListener.onItemClick(dataPosition, data)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA_TYPE_EMPTY -> {
                EmptyViewHolder(
                    MeowViewEmptyDataMpBinding.inflate(layoutInflater, parent, false),
                    listener = itemClickListener
                )
            }

            DATA_TYPE_VALID_UI -> {
                WishValidUiViewHolder(
                    binding = WishItemListBinding.inflate(layoutInflater, parent, false),
                    itemClickListener = itemClickListener
                )
            }

            DATA_TYPE_INVALID_UI -> {
                WishInvalidUiViewHolder(
                    binding = WishItemListBinding.inflate(layoutInflater, parent, false),
                    itemClickListener = itemClickListener
                )
            }

            else -> {
                WishValidUiViewHolder(
                    binding = WishItemListBinding.inflate(layoutInflater, parent, false),
                    itemClickListener = itemClickListener
                )
            }
        }
    }

    /**
     * View type ids. Each must be distinct, because onCreateViewHolder dispatches on them.
     */
    private companion object {
        const val DATA_TYPE_EMPTY = 0
        const val DATA_TYPE_VALID_UI = 2
        const val DATA_TYPE_INVALID_UI = 3
    }
}
