/*
 * RecyclerView adapter that shows square chat messages, each as a circular avatar beside a text
 * whose link spans can be tapped. Messages sit in an internal list that setItems and appendItems
 * only ever grow. Each bound row forwards avatar taps, with double taps filtered, and long presses
 * on the text to the SquareItemListener given at construction, together with the row's current
 * position and its message.
 */
package com.altaza.square.chat

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.altaza.ground.chat.databinding.SquareItemChatBinding
import squarechat.SquareChatMessage
import com.torrato.core.common.listeners.NoDoubleClickListener

class SquareChatListAdapter(val listener: SquareItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SquareItemListener {

        fun onItemAvatarClickListener(
            view: View,
            position: Int,
            bean: SquareChatMessage,
        )

        fun onItemLongClickListener(
            view: View,
            position: Int,
            bean: SquareChatMessage,
        )
    }

    /**
     * Nothing in this adapter removes entries.
     */
    private val beans = mutableListOf<SquareChatMessage>()

    class InnerViewHolder(val binding: SquareItemChatBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This adds to the current list rather than replacing it, then redraws every row, so calling
     * it twice shows both batches.
     */
    fun setItems(list: MutableList<SquareChatMessage>) {
        beans += list
        notifyDataSetChanged()
    }

    fun appendItems(list: MutableList<SquareChatMessage>) {
        // An empty batch returns without any notify call.
        if (list.isNullOrEmpty()) return
        // The inserted range starts at the old size: with 10 rows and 3 new messages, rows 10 to
        // 12 are announced.
        val positionStart = beans.size
        beans.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is InnerViewHolder) return
        val bean = beans[holder.adapterPosition]
        holder.binding.tvContent.run {
            // The movement method lets link spans inside the text receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = bean.text
        }
        GlideImageLoader.loadUrlWithOptions(
            holder.binding.ivAvatar, bean.avatarUrl, circle = true
        )
        // The position is read from the holder at click time, so it follows moves made since
        // binding, while bean stays the message captured at bind.
        holder.binding.ivAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener.onItemAvatarClickListener(
                    holder.binding.root,
                    holder.adapterPosition,
                    bean,
                )
            }
        })
        holder.binding.tvContent.setOnLongClickListener {
            listener.onItemLongClickListener(
                it,
                holder.adapterPosition,
                bean,
            )
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = SquareItemChatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InnerViewHolder(binding)
    }
}
