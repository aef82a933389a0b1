/*
 * Shows a list of mood cards in a RecyclerView, with list diffs computed on a background thread
 * pool rather than the main thread. Each row inflates the mood calendar item layout into a
 * MoodItemViewHolder, and binding hands it the adapter's current actionListener together with that
 * row's card.
 */
package com.cydanix.msg.pet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrato.base.common.concurrent.AsyncExecutor
import com.cydanix.msg.pet.databinding.HomeItemMoodCalendarBinding
import app.pet.message.MoodCard
import app.pet.message.MoodCardMessage
import java.util.concurrent.ThreadPoolExecutor

/**
 * Builds the pool used for diffing; allowing core threads to time out lets idle threads exit after
 * the keep-alive time, so the pool holds no threads between list updates.
 */
private fun createMoodExecutor(): ThreadPoolExecutor {
    return AsyncExecutor.createNamedExecutor(namePrefix = "hamc").apply {
        allowCoreThreadTimeOut(true)
    }
}

class AiMoodListAdapter(private val layoutInflater: LayoutInflater) :
    ListAdapter<MoodCard, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(PetMoodCallback()) //AsyncDifferConfig，和DiffUtil差不多，管理线程的
            .setBackgroundThreadExecutor(createMoodExecutor()) //指定线程池
            .build()
    ) {

    /**
     * 当前选中的日期index
     */
    var selectedIndex = 0

    var actionListener: MoodCardMessage? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MoodItemViewHolder rows are bound; any other holder type is left as it is.
        // actionListener is read at bind time, so setting it later reaches only rows bound after
        // that.
        if (holder is MoodItemViewHolder)
            holder.bindData(actionListener, getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = HomeItemMoodCalendarBinding.inflate(layoutInflater, parent, false)
        return MoodItemViewHolder(binding)
    }

}
