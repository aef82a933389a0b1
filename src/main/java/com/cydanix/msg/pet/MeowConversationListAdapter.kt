/*
 * Keeps the chat's messages in one list and turns each into a row. getItemViewType returns the
 * message's layout, onCreateViewHolder picks the holder class for that number, and
 * onBindViewHolder hands the message to that holder. setList replaces everything with one full
 * refresh. addMessage and setStreamStatus append one row, but first drop a waiting row left at the
 * end, so the end of the list holds at most one waiting row. Every row forwards a tap to the
 * listener given at construction, and holders that are ItemActionListener hear when their view is
 * attached or detached.
 */
package com.cydanix.msg.pet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pet.message.BaseMessage
import app.pet.message.HighlightMessage
import app.pet.message.TextMessage
import com.cydanix.msg.pet.databinding.HomeItemAiAudioBinding
import com.cydanix.msg.pet.databinding.HomeItemAiFeedBinding
import com.cydanix.msg.pet.databinding.HomeItemAiLoadingBinding
import com.cydanix.msg.pet.databinding.HomeItemAiMoodListBinding
import com.cydanix.msg.pet.databinding.HomeItemAiTextBinding
import com.cydanix.msg.pet.databinding.HomeItemMineAudioBinding
import com.cydanix.msg.pet.databinding.HomeItemMineRecognizingBinding
import com.cydanix.msg.pet.databinding.HomeItemMineTextBinding
import com.cydanix.msg.pet.databinding.HomeItemTimeBinding
import com.cydanix.msg.pet.holder.HomeAiAudioViewHolder
import com.cydanix.msg.pet.holder.HomeAiFeedViewHolder
import com.cydanix.msg.pet.holder.HomeAiLoadingViewHolder
import com.cydanix.msg.pet.holder.HomeAiMoodCalendarViewHolder
import com.cydanix.msg.pet.holder.HomeAiTextViewHolder
import com.cydanix.msg.pet.holder.HomeAiUndefineHolder
import com.cydanix.msg.pet.holder.HomeMineAudioViewHolder
import com.cydanix.msg.pet.holder.HomeMineRecognizingViewHolder
import com.cydanix.msg.pet.holder.HomeMineTextViewHolder
import com.cydanix.msg.pet.holder.ItemActionListener
import com.cydanix.msg.pet.holder.ItemBinder
import com.cydanix.msg.pet.holder.ItemChildClickListener

/**
 * The pet chat list: one row per message, its kind by the message's layout (1 pet text, 2 pet
 * voice, 3 pet answering, 5 food, 6 mood cards, 101 own text, 102 own voice, 103 own speech being
 * recognised, 201 time; any other kind shows as pet text). A waiting row (3 or 103) at the end
 * gives way to the next message.
 */
class MeowConversationListAdapter(
    private val layoutInflater: LayoutInflater,
    private val itemClickListener: ItemChildClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItems returns this same list rather than a copy, so what it returns changes with every
     * later update here.
     */
    private val items = ArrayList<BaseMessage>()
    /**
     * Handed to every mood row holder (layout 6), so all mood rows draw their card views from one
     * shared pool.
     */
    private val moodCardPool = RecyclerView.RecycledViewPool()

    fun getItems(): List<BaseMessage> = items

    /**
     * The elements are copied in, so later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setList(list: List<BaseMessage>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addMessage(message: BaseMessage) {
        // The waiting row is removed before the add, so the new message takes its place. With
        // [text, 3] and a new pet text, the list becomes [text, text]: row 1 is reported removed,
        // then row 1 is reported inserted.
        dropWaitingRow()
        items.add(message)
        notifyItemInserted(items.size - 1)
    }

    /** Shows that own speech (103) is being recognised, or that the pet is answering (3). */
    fun setStreamStatus(layout: Int) {
        // A waiting row already at the end is replaced, so two calls in a row leave only the
        // latest status.
        addMessage(HighlightMessage(layout))
    }

    private fun dropWaitingRow() {
        // An empty list has nothing to drop.
        val last = items.lastOrNull() ?: return
        if (last is HighlightMessage && (last.layout == 3 || last.layout == 103)) {
            items.removeAt(items.size - 1)
            // After removeAt, the size equals the removed index. From 4 items, the row at 3 is
            // removed and 3 is reported.
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The layout number doubles as the view type, so messages with the same layout share recycled
     * holders.
     */
    override fun getItemViewType(position: Int) = items[position].layout

    /**
     * Any number not listed falls to HomeAiUndefineHolder on the pet text layout, so an unknown
     * layout still gets a row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> HomeAiTextViewHolder(HomeItemAiTextBinding.inflate(layoutInflater, parent, false))
        2 -> HomeAiAudioViewHolder(HomeItemAiAudioBinding.inflate(layoutInflater, parent, false))
        3 -> HomeAiLoadingViewHolder(HomeItemAiLoadingBinding.inflate(layoutInflater, parent, false))
        5 -> HomeAiFeedViewHolder(HomeItemAiFeedBinding.inflate(layoutInflater, parent, false), itemClickListener)
        6 -> HomeAiMoodCalendarViewHolder(HomeItemAiMoodListBinding.inflate(layoutInflater, parent, false), moodCardPool, layoutInflater)
        101 -> HomeMineTextViewHolder(HomeItemMineTextBinding.inflate(layoutInflater, parent, false))
        102 -> HomeMineAudioViewHolder(HomeItemMineAudioBinding.inflate(layoutInflater, parent, false))
        103 -> HomeMineRecognizingViewHolder(HomeItemMineRecognizingBinding.inflate(layoutInflater, parent, false))
        201 -> TimeViewHolder(HomeItemTimeBinding.inflate(layoutInflater, parent, false))
        else -> HomeAiUndefineHolder(HomeItemAiTextBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * The unchecked cast holds only as long as each layout number is used by messages of the type
     * its holder binds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The first matching branch wins. A message in the fallback row that is not a TextMessage
        // is wrapped as a new TextMessage of its content, with null content shown as empty text. A
        // holder matching no branch is left unbound.
        when (holder) {
            is TimeViewHolder -> holder.binding.timeText.text = item.content
            is HomeAiUndefineHolder -> holder.bindData(item as? TextMessage ?: TextMessage(item.content ?: ""))
            is ItemBinder<*> -> (holder as ItemBinder<BaseMessage>).bindData(item)
        }
        // The click listener is set again on every bind, so a recycled row reports its current
        // message, not the one it showed before.
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(holder, item) }
    }

    /**
     * An enabled ItemActionListener holder hears onCancel every time its view is attached,
     * including when it scrolls back into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ItemActionListener)?.takeIf { it.isEnabled() }?.onCancel()
    }

    /**
     * It hears onStop when its view is detached, for example when it is scrolled out of view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ItemActionListener)?.takeIf { it.isEnabled() }?.onStop()
    }

    /**
     * The time row needs only its text, so it keeps the binding and has no bindData.
     */
    private class TimeViewHolder(val binding: HomeItemTimeBinding) : RecyclerView.ViewHolder(binding.root)
}
