/*
 * Feeds a horizontal list of food cells; setItems swaps in the whole list and refreshes every
 * cell, and every holder it creates is a FeedOtherChildItemViewHolder.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.bean.PetFoodBean
import com.cydanix.msg.msg_api.databinding.MsgChildItemFeedOtherBinding

class FeedOtherItemsAdapter(private val inflater: LayoutInflater): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<PetFoodBean?>? = null

    fun setItems(newItems: List<PetFoodBean?>?){
        // Kotlin == calls equals, so a list equal to the current one, or null when already null,
        // skips the refresh.
        if(items == newItems) return
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null entries are still counted by getItemCount but are not bound, and holders of any
        // other type are skipped.
        items?.get(position)?.let {
            if(holder is FeedOtherChildItemViewHolder){
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MsgChildItemFeedOtherBinding.inflate(inflater, parent, false)
        return FeedOtherChildItemViewHolder(binding)
    }
}
