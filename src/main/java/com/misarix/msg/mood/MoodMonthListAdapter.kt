/*
 * RecyclerView adapter for the mood calendar grid. It picks one of two item layouts for each
 * Bounds cell by the cell's bottom field: 0 for current-month days, and any other value for days
 * from a neighbouring month.
 */
package com.misarix.msg.mood

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.misarix.msg.mood.databinding.MsgItemMoodDaySelectBinding
import com.misarix.msg.mood.databinding.MsgItemMoodDayUnselectBinding
import app.stats.Bounds

class MoodMonthListAdapter(private val inflater: LayoutInflater) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Bounds> = ArrayList()

    /**
     * Keeps the given list reference and redraws every row without diffing.
     */
    fun setItems(items: List<Bounds>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from Bounds.bottom, which the view model sets to 0 or 1.
        return items[position].bottom
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DaySelViewHolder -> {
                holder.bind(items[position])
            }
            is DayUnSelViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only type 0 gets the select binding; every other value falls through to the unselect
            // one.
            0 -> {
                DaySelViewHolder(MsgItemMoodDaySelectBinding.inflate(inflater, parent, false))
            }
            else -> {
                DayUnSelViewHolder(MsgItemMoodDayUnselectBinding.inflate(inflater, parent, false))
            }
        }

    }
}
